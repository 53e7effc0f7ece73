/*
 * Keeps type, location and temp as strings exactly as they were set, and nothing here parses them.
 * So temp carries any unit or format with it, and each field is null until its setter runs.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * Weather block of the start page.
 */
public class Weather implements Serializable {

    private String type;
    private String location;
    private String temp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
