/*
 * Stores the id, name and photo list of one category.
 */
package be.pellatix.android.news.model.ugc;

import java.io.Serializable;
import java.util.List;

/**
 * A category of user photos, with the photos shown in it.
 */
public class UGCCategory implements Serializable {

    private long id;
    private String name;
    /**
     * The list has no initial value, so getPhotos returns null until setPhotos runs. The setter
     * keeps the given list itself, so later changes to that list show here too.
     */
    private List<UGCPhoto> photos;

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

    public List<UGCPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<UGCPhoto> photos) {
        this.photos = photos;
    }
}
