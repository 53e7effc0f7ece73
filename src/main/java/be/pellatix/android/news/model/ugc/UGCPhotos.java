/*
 * Wraps one list of photos. The list starts null, and setPhotos stores the given list itself.
 */
package be.pellatix.android.news.model.ugc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of user photos.
 */
public class UGCPhotos implements Serializable {

    private List<UGCPhoto> photos;

    public List<UGCPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<UGCPhoto> photos) {
        this.photos = photos;
    }
}
