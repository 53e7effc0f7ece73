/*
 * Holds one reader comment as four separate fields: author name, location, text and time stamp,
 * each set by its own setter.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One reader comment on an article.
 */
public class Comment implements Serializable {

    private String name;
    private String location;
    private String comment;
    /**
     * Date is mutable, and the getter and setter pass the same object, so changing a returned date
     * changes this comment's time stamp.
     */
    private Date timeStamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }
}
