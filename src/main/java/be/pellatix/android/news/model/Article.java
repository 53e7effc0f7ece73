/*
 * Holds one start page teaser as plain fields set one by one, plus a photo list that only grows
 * through addPhoto; readers get back just the first photo. It is Serializable, so the Channel and
 * Photo values it holds are serialized with it.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article teaser of the start page.
 */
public class Article implements Serializable {

    private long id;
    private String title;
    private Channel category;
    private String nrOfComments;
    private final List<Photo> photos = new ArrayList<Photo>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Channel getCategory() {
        return category;
    }

    public void setCategory(Channel category) {
        this.category = category;
    }

    public String getNrOfComments() {
        return nrOfComments;
    }

    public void setNrOfComments(String nrOfComments) {
        this.nrOfComments = nrOfComments;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    /**
     * Returns null instead of throwing when no photo was added, so callers must check for null
     * before reading the photo.
     */
    public Photo getFirstPhoto() {
        return photos.isEmpty() ? null : photos.get(0);
    }
}
