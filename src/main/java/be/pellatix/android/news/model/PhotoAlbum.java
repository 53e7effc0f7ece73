/*
 * Models an album as id, title, description and thumbnail text, plus its photos in the order
 * addPhoto received them.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo album: title, thumbnail and its photos in order.
 */
public class PhotoAlbum implements Serializable {

    private String id;
    private String title;
    private String description;
    /**
     * Kept as text, not as a Photo, so it is independent of the photos list.
     */
    private String thumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Final and never replaced, so getPhotos returns the album's own list; adding through it has
     * the same effect as addPhoto.
     */
    private final List<Photo> photos = new ArrayList<Photo>();
    
    public List<Photo> getPhotos() {
        return photos;
    }
    
    public void addPhoto(Photo photo) {
        photos.add(photo);
    }
}
