/*
 * Models a settings channel as id, name and item id, with a tree of sub channels built through
 * addSubchannel. Each sub channel is serialized together with its parent.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news channel of the settings, with its sub channels.
 */
public class Channel implements Serializable {

    private long id;
    private String name;
    private String itemId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Only grows; getSubchannels hands out this live list, so changes made through it change this
     * channel.
     */
    private final List<Channel> subchannels = new ArrayList<Channel>();
    
    public List<Channel> getSubchannels() {
        return subchannels;
    }
    
    public void addSubchannel(Channel channel) {
        subchannels.add(channel);
    }
    
    /**
     * False for a leaf channel, true once one sub channel has been added.
     */
    public boolean hasSubchannels() {
        return !subchannels.isEmpty();
    }
}
