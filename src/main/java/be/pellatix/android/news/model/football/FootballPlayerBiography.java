/*
 * Carries one description/value text pair between Android components as a Parcelable.
 */
package be.pellatix.android.news.model.football;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a player's biography.
 */
public class FootballPlayerBiography implements Parcelable {

    private String description;
    private String value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public FootballPlayerBiography() {
    }
    
    /**
     * Reads the fields in the order writeToParcel writes them, description then value. Swapping
     * either side would put each string into the other field.
     */
    private FootballPlayerBiography(Parcel in) {
        description = in.readString();
        value = in.readString();
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(value);
    }
    
    /**
     * The platform uses this public static CREATOR to rebuild instances. newArray returns a typed
     * array whose slots are null.
     */
    public static final Creator<FootballPlayerBiography> CREATOR = new Creator<FootballPlayerBiography>() {
        public FootballPlayerBiography createFromParcel(Parcel in) {
            return new FootballPlayerBiography(in);
        }
    
        public FootballPlayerBiography[] newArray(int size) {
            return new FootballPlayerBiography[size];
        }
    };
}
