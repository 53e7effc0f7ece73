/*
 * A reader photo that is also a ShareElement, so share code can read its title, share URI and hash
 * tag through that interface. Most fields are set by the six-argument constructor. Title, text,
 * likes and publication date also have setters.
 */
package be.pellatix.android.news.model.ugc;

import be.pellatix.android.news.model.ShareElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A photo a reader uploaded to a regional site, with its likes.
 */
public class UGCPhoto implements Serializable, ShareElement {

    private long id;
    private String title;
    private String text;
    private UGCAuthor author;
    private int likes;
    /**
     * Starts as an empty list and has no setter. getLikeNames returns this list itself, so callers
     * that change it change this photo. The likes count is kept separately and is not updated
     * along with it.
     */
    private List<String> likeNames = new ArrayList<String>();
    private String photoUri;
    private String shareUri;
    private String site;
    private Date publicationDate;

    public UGCPhoto() {
    }

    public UGCPhoto(long id, String title, UGCAuthor author, int likes, String photoUri, String shareUri) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.likes = likes;
        this.photoUri = photoUri;
        this.shareUri = shareUri;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UGCAuthor getAuthor() {
        return author;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<String> getLikeNames() {
        return likeNames;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    @Override
    public String getShareUri() {
        return shareUri;
    }

    /**
     * Always returns null, so no hash tag is offered when a user photo is shared.
     */
    @Override
    public String getShareHashTag() {
        return null;
    }

    public String getSite() {
        return site;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }
}
