/*
 * Builds a tree of PushChannel objects from nested channel and subchannels elements. id, name and
 * key texts are stored on the current channel. tempStack holds the parents: entering subchannels
 * pushes the current channel, and leaving it pops that channel back. When a channel element
 * closes, it is added to the top-level list if no parent is open, or else to the parent on top of
 * the stack. For example, channel 1 containing subchannels with channel 2 makes 2 a child of 1 and
 * puts only 1 in the list.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.PushChannel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PushChannelListHandler extends BaseHandler {

    private static final String CHANNEL = "channel";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String KEY = "key";
    private static final String SUBCHANNELS = "subchannels";

    private List<PushChannel> pushChannelList;
    private PushChannel pushChannel;
    /**
     * The head of the list is the innermost open parent; its depth equals the current subchannels
     * nesting depth.
     */
    private final LinkedList<PushChannel> tempStack = new LinkedList<PushChannel>();

    public PushChannelListHandler(AsyncTask task) {
        super(task);
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (isElement(CHANNEL, localName, qName)) {
            pushChannel = new PushChannel();
        } else if (isElement(ID, localName, qName) || isElement(NAME, localName, qName) || isElement(KEY, localName, qName) || isElement("type", localName, qName)) {
            // A builder is also opened for type, but its text is not stored on the channel.
            stringBuilder = new StringBuilder();
        } else if (isElement(SUBCHANNELS, localName, qName)) {
            // Saves the parent so a child channel can take over the pushChannel cursor.
            tempStack.addFirst(pushChannel);
            pushChannel = null;
        }
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement(ID, localName, qName)) {
            // The texts are stored untrimmed, so whitespace around an id, name or key is kept.
            pushChannel.setId(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(NAME, localName, qName)) {
            pushChannel.setName(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(KEY, localName, qName)) {
            pushChannel.setKey(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(SUBCHANNELS, localName, qName)) {
            // Gives the parent back to the cursor, so its end tag and any fields after the
            // subchannels block apply to it.
            pushChannel = tempStack.removeFirst();
        } else if (isElement(CHANNEL, localName, qName)) {
            if (tempStack.isEmpty()) {
                pushChannelList.add(pushChannel);
            } else {
                tempStack.getFirst().addChild(pushChannel);
            }
            pushChannel = null;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A new list for each parse, so the handler can be reused and each result holds only that
        // document's top-level channels.
        pushChannelList = new ArrayList<PushChannel>();
    }

    public List<PushChannel> getPushChannelList() {
        return pushChannelList;
    }
}
