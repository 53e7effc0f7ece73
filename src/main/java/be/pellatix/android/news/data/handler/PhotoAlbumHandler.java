/*
 * Builds a single PhotoAlbum from an album document. The album element's id attribute sets the
 * album id. The title and description texts are trimmed and stored, and each photo element becomes
 * a Photo with seq and url from its attributes and its trimmed text as the caption. Photos are
 * added in document order, and getParsedPhotoAlbum() is only filled after a parse.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.model.PhotoAlbum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PhotoAlbumHandler extends BaseHandler {
    private PhotoAlbum photoAlbum;
    private Photo photo;

    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String PHOTO = "photo";

    public PhotoAlbumHandler(AsyncTask task) {
        super(task);
    }

    /**
     * @return the parsed photo album, available after parsing
     */
    public PhotoAlbum getParsedPhotoAlbum() {
        return photoAlbum;
    }

    @Override
    public void startDocument() throws SAXException {
        photoAlbum = new PhotoAlbum();
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (isElement("album", localName, qName)) {
            photoAlbum.setId(attributes.getValue("id"));
        } else if (isElement(TITLE, localName, qName)) {
            // The numbers are only initial builder capacities and do not limit the text length.
            stringBuilder = new StringBuilder(30);
        } else if (isElement(DESCRIPTION, localName, qName)) {
            stringBuilder = new StringBuilder(100);
        } else if (isElement(PHOTO, localName, qName)) {
            stringBuilder = new StringBuilder();
            photo = new Photo();
            // The seq attribute must be an integer, or Integer.parseInt throws and ends the parse.
            photo.setSeq(Integer.parseInt(attributes.getValue("seq")));
            // The URL comes from an attribute also named "photo", the same string as the element
            // name.
            photo.setUrl(attributes.getValue(PHOTO));
        }
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement(TITLE, localName, qName)) {
            photoAlbum.setTitle(stringBuilder.toString().trim());
            stringBuilder = null;
        } else if (isElement(DESCRIPTION, localName, qName)) {
            photoAlbum.setDescription(stringBuilder.toString().trim());
            stringBuilder = null;
        } else if (isElement(PHOTO, localName, qName)) {
            photo.setCaption(stringBuilder.toString().trim());
            photoAlbum.addPhoto(photo);
            stringBuilder = null;
        }
    }
}
