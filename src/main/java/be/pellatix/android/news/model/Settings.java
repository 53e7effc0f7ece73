/*
 * Holds app-wide configuration: a two-level tree of channels, two file version numbers, minimum
 * UGC width and height, and two ad identifier strings. Channels are added one at a time and stored
 * top level first, and each top-level channel may carry its own subchannels. The lookup methods
 * search only the top level and one level of subchannels below it. getChannels returns the live
 * internal list, so changes made through it affect later lookups.
 */
package be.pellatix.android.news.model;

import java.util.ArrayList;
import java.util.List;

public final class Settings {
    /**
     * Value meaning "no minimum"; the constructor starts both minimum UGC sizes at it.
     */
    public static final int NO_MIN_SIZE = 0;

    /**
     * Final and created once in the constructor; only its contents change, through addChannel.
     */
    private final List<Channel> channels;
    private int templateFileVersion;
    private int resourceFileVersion;
    private int minimumUgcWidth;
    private int minimumUgcHeight;
    private String dfpUnitIdRoot;
    private String postSplashAdId;

    public Settings() {
        super();
        this.channels = new ArrayList<Channel>();
        this.minimumUgcWidth = NO_MIN_SIZE;
        this.minimumUgcHeight = NO_MIN_SIZE;
    }

    public String getDfpUnitIdRoot() {
        return dfpUnitIdRoot;
    }

    public void setDfpUnitIdRoot(String dfpUnitIdRoot) {
        this.dfpUnitIdRoot = dfpUnitIdRoot;
    }

    public String getPostSplashAdId() {
        return postSplashAdId;
    }

    public void setPostSplashAdId(String postSplashAdId) {
        this.postSplashAdId = postSplashAdId;
    }

    public void addChannel(final Channel channel) {
        this.channels.add(channel);
    }

    /**
     * Checks each top-level channel and then its subchannels before moving on to the next
     * top-level channel. So if top-level A has a subchannel named "x" and a later top-level B is
     * also named "x", A's subchannel is returned. Returns null when nothing matches, and a null
     * name throws because name.equals is called.
     */
    public Channel getChannel(final String name) {
        for (Channel channel : this.channels) {
            if (name.equals(channel.getName())) {
                return channel;
            }

            if (channel.hasSubchannels()) {
                for (Channel subChannel : channel.getSubchannels()) {
                    if (name.equals(subChannel.getName())) {
                        return subChannel;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the list that holds the channel: the top-level list itself, or else the subchannel
     * list of the first parent containing it, with matches found through contains and so equals.
     * Returns null if the channel is in neither. The returned list is the live one.
     */
    public List<Channel> getSiblingChannels(final Channel channel) {
        if (this.channels.contains(channel)) {
            return this.channels;
        } else {
            for (final Channel c : this.channels) {
                if (!c.hasSubchannels()) {
                    continue;
                }

                if (c.getSubchannels().contains(channel)) {
                    return c.getSubchannels();
                }
            }
        }

        return null;
    }

    public List<Channel> getChannels() {
        return this.channels;
    }

    public int getTemplateFileVersion() {
        return templateFileVersion;
    }

    public void setTemplateFileVersion(final int templateFileVersion) {
        this.templateFileVersion = templateFileVersion;
    }

    public int getResourceFileVersion() {
        return resourceFileVersion;
    }

    public void setResourceFileVersion(final int resourceFileVersion) {
        this.resourceFileVersion = resourceFileVersion;
    }

    public int getMinimumUgcWidth() {
        return minimumUgcWidth;
    }

    public void setMinimumUgcWidth(final int minimumUgcWidth) {
        this.minimumUgcWidth = minimumUgcWidth;
    }

    public int getMinimumUgcHeight() {
        return minimumUgcHeight;
    }

    public void setMinimumUgcHeight(final int minimumUgcHeight) {
        this.minimumUgcHeight = minimumUgcHeight;
    }
}
