/*
 * Parses a photo overview into a list of Navigation entries, each holding its albums. The parse
 * uses two cursors, currentNavigation and currentAlbum. A navigation start creates the entry from
 * its name and id attributes. An album start creates a PhotoAlbum with an id and a thumbnail taken
 * from its photo attribute. A title's text becomes the current album's title. End tags attach
 * albums to their navigation and navigations to the list, in document order.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Navigation;
import be.pellatix.android.news.model.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PhotoOverviewHandler extends BaseHandler {
    private List<Navigation> navigations;
    private Navigation currentNavigation;
    private PhotoAlbum currentAlbum;

    private static final String NAVIGATION = "navigation";
    private static final String ALBUM = "album";
    private static final String TITLE = "title";

    /**
     * @return the parsed navigations, available after parsing
     */
    public List<Navigation> getParsedNavigations() {
        return navigations;
    }

    public PhotoOverviewHandler(AsyncTask task) {
        super(task);
    }

    @Override
    public void startDocument() throws SAXException {
        navigations = new ArrayList<Navigation>();
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (isElement(NAVIGATION, localName, qName)) {
            currentNavigation = new Navigation();
            currentNavigation.setName(attributes.getValue("name"));
            currentNavigation.setId(attributes.getValue("id"));
        } else if (isElement(ALBUM, localName, qName)) {
            currentAlbum = new PhotoAlbum();
            currentAlbum.setId(attributes.getValue("id"));
            currentAlbum.setThumbnail(attributes.getValue("photo"));
        } else if (isElement(TITLE, localName, qName)) {
            // Title text is stored as is, without the trimming PhotoAlbumHandler applies.
            stringBuilder = new StringBuilder(20);
        }
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement(NAVIGATION, localName, qName)) {
            navigations.add(currentNavigation);
            currentNavigation = null;
        } else if (isElement(ALBUM, localName, qName)) {
            // An album must be nested in a navigation element, because the navigation cursor is
            // null outside one.
            currentNavigation.addAlbum(currentAlbum);
            currentAlbum = null;
        } else if (isElement(TITLE, localName, qName)) {
            // A title must be inside an album, because currentAlbum is only set between album
            // tags.
            currentAlbum.setTitle(stringBuilder.toString());
            stringBuilder = null;
        }
    }
}
