/*
 * Stores an author's id, name and city. One constructor takes no arguments and the other sets all
 * three.
 */
package be.pellatix.android.news.model.ugc;

import java.io.Serializable;

/**
 * The author of a user photo.
 */
public class UGCAuthor implements Serializable {

    /**
     * The id is a boxed Long, so an author without an id holds null instead of 0. Unboxing it into
     * a long would then throw NullPointerException.
     */
    private Long id;
    private String name;
    private String city;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public UGCAuthor() {
    }
    
    public UGCAuthor(Long id, String name, String city) {
        this.id = id;
        this.name = name;
        this.city = city;
    }
}
