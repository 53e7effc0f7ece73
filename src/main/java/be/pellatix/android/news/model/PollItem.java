/*
 * Holds an answer's id, title and count with plain getters and setters and no checks. It
 * implements Serializable, so it can be written along with the objects that contain it.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * One answer of a poll with its vote count.
 */
public class PollItem implements Serializable {

    private int id;
    private String title;
    /**
     * The count is a plain int, so it reads 0 until setValue is called.
     */
    private int value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
