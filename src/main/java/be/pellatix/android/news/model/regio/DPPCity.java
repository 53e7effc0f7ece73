/*
 * Stores one city's name and postal code as strings. The postal code is text, so leading zeros or
 * letters are kept.
 */
package be.pellatix.android.news.model.regio;

import java.io.Serializable;

/**
 * A city (sub city) of a regional site.
 */
public class DPPCity implements Serializable {

    private String name;
    private String postalCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
