/*
 * Holds one photo's id, URL, caption, credit and sequence number as plain fields set one by one.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * A photo of an article or album.
 */
public class Photo implements Serializable {

    private long id;
    private String url;
    private String caption;
    private String credit;
    /**
     * Starts at 0; nothing here orders photos by it, and the photo lists in these models keep the
     * order of insertion.
     */
    private int seq;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
