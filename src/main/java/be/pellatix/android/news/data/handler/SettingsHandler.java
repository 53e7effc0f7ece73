/*
 * Reads app settings and the channel tree from a settings document. The settings element's
 * attributes give the ad unit root, the post-splash ad id, the minimum UGC size and the template
 * and resource file versions, with numbers parsed through the Silently helpers. channel and
 * subchannel elements become Channel objects built from their id and name attributes. Each
 * subchannel is attached to the enclosing channel when it closes, and each channel is added to the
 * settings when it closes.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.util.IntegerUtil;
import be.pellatix.android.news.util.LongUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SettingsHandler extends BaseHandler {

    private static final String CHANNEL = "channel";
    private static final String SUBCHANNEL = "subchannel";

    private Channel channel;
    private Channel subchannel;
    private Settings settings;

    private static final String ATTR_RESOURCEVERSION = "resourceVersion";

    private static final String ATTR_TEMPLATEVERSION = "templateVersion";

    public SettingsHandler(AsyncTask task) {
        super(task);
    }

    public Settings getParsedSettings() {
        return settings;
    }

    @Override
    public void startDocument() throws SAXException {
        settings = new Settings();
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (isElement("settings", localName, qName)) {
            settings.setDfpUnitIdRoot(attributes.getValue("dfpUnitIdRoot"));
            settings.setPostSplashAdId(attributes.getValue("postSplashAdId"));
            settings.setMinimumUgcWidth(IntegerUtil.parseIntSilently(attributes.getValue("minimumUgcWidth")));
            settings.setMinimumUgcHeight(IntegerUtil.parseIntSilently(attributes.getValue("minimumUgcHeight")));

            settings.setTemplateFileVersion(IntegerUtil.parseIntSilently(attributes.getValue(ATTR_TEMPLATEVERSION)));
            settings.setResourceFileVersion(IntegerUtil.parseIntSilently(attributes.getValue(ATTR_RESOURCEVERSION)));
        } else if (isElement(CHANNEL, localName, qName)) {
            // A channel keeps only one level of subchannel, because subchannel elements are not
            // read as channels of their own.
            channel = makeChannelFromAttributes(attributes);
        } else if (isElement(SUBCHANNEL, localName, qName)) {
            subchannel = makeChannelFromAttributes(attributes);
        }
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement(CHANNEL, localName, qName)) {
            // Added at its end tag, so the channel already holds all its subchannels when it
            // reaches the settings.
            settings.addChannel(channel);
            channel = null;
        } else if (isElement(SUBCHANNEL, localName, qName)) {
            // A subchannel must sit inside a channel element, because the channel field is null
            // outside one.
            channel.addSubchannel(subchannel);
            subchannel = null;
        }
    }

    private Channel makeChannelFromAttributes(Attributes attributes) {
        Channel c = new Channel();
        // The id is parsed as a long with LongUtil.parseLongSilently, and the name is taken as
        // given.
        c.setId(LongUtil.parseLongSilently(attributes.getValue("id")));
        c.setName(attributes.getValue("name"));
        return c;
    }
}
