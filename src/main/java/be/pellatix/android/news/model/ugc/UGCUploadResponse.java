/*
 * Holds the id, photo URI and share URI of an uploaded photo. It does not implement Serializable,
 * so it cannot go into a Bundle as a Serializable.
 */
package be.pellatix.android.news.model.ugc;

/**
 * The back end's answer to an upload.
 */
public class UGCUploadResponse {

    private long id;
    private String photoUri;
    private String shareUri;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getShareUri() {
        return shareUri;
    }

    public void setShareUri(String shareUri) {
        this.shareUri = shareUri;
    }
}
