/*
 * Base class for the app's SAX handlers that stops parsing when the owning AsyncTask is cancelled.
 * startElement and endElement are final: each checks for cancellation and then calls the subclass
 * hook. characters() collects text only while a subclass has set stringBuilder to a builder, so
 * each subclass chooses which elements' text it keeps by creating and clearing that field.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseHandler extends DefaultHandler {

    private final AsyncTask task;

    protected StringBuilder stringBuilder;

    protected BaseHandler(AsyncTask task) {
        this.task = task;
    }

    /**
     * Compares against both names because a parser that is not namespace-aware may leave localName
     * empty and fill only qName.
     */
    protected final boolean isElement(String expectedElementName, String localName, String qName) {
        return expectedElementName.equals(localName) || expectedElementName.equals(qName);
    }

    protected abstract void doStartElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        checkState();
        doStartElement(uri, localName, qName, attributes);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        checkState();
        doEndElement(uri, localName, qName);
    }

    protected void doEndElement(String uri, String localName, String qName) throws SAXException {}

    /**
     * A null task means the parse can never be cancelled. Throwing a SAXException stops the parser
     * at the next element boundary.
     */
    private void checkState() throws SAXException {
        if (task != null && task.isCancelled()) {
            throw new SAXException("Task cancelled");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (stringBuilder != null) {
            stringBuilder.append(ch, start, length);
        }
    }
}
