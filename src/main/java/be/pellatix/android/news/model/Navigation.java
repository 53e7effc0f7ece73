/*
 * Holds one photo overview entry, an id and a name, with its albums in the order they were added.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A navigation entry of the photo overview, with its albums.
 */
public class Navigation implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Final and only added to; getAlbums returns this live list, so edits made through it change
     * this entry.
     */
    private final List<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
    
    public List<PhotoAlbum> getAlbums() {
        return albums;
    }
    
    public void addAlbum(PhotoAlbum album) {
        albums.add(album);
    }
}
