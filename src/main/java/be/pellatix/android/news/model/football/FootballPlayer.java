/*
 * Football player model that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Only the id, name, jersey number and playing position go into the parcel. Photo
 * URL, captain flag, biography and stats are not written, so a copy rebuilt from a parcel has a
 * null photo URL, captain set to false and the two lists empty from their field initializers. The
 * nested PlayingPosition enum gives each position a background colour and a string resource for
 * display.
 */
package be.pellatix.android.news.model.football;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import be.pellatix.android.news.R;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayer implements Parcelable {

    private String id;
    private String name;

    @SerializedName("jersey_number")
    private Integer jerseyNumber;

    @SerializedName("playing_position")
    private PlayingPosition playingPosition;

    @SerializedName("photo_url")
    private String photoUrl;

    private boolean captain;

    @SerializedName("bio")
    private List<FootballPlayerBiography> biographyList = new ArrayList<FootballPlayerBiography>();

    private List<FootballPlayerStats> stats = new ArrayList<FootballPlayerStats>();

    public FootballPlayer() {
        // needs to stay for the JSON parsing
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one order without the
     * other would put values into the wrong fields. A null position string leaves playingPosition
     * null.
     */
    private FootballPlayer(Parcel in) {
        id = in.readString();
        name = in.readString();
        jerseyNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        final String playPositionAsString = in.readString();
        if (playPositionAsString != null) {
            playingPosition = PlayingPosition.valueOf(playPositionAsString);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getJerseyNumber() {
        return jerseyNumber;
    }

    public void setJerseyNumber(Integer jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public PlayingPosition getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(PlayingPosition playingPosition) {
        this.playingPosition = playingPosition;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isCaptain() {
        return captain;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public List<FootballPlayerBiography> getBiographyList() {
        return biographyList;
    }

    public void setBiographyList(List<FootballPlayerBiography> biographyList) {
        this.biographyList = biographyList;
    }

    public List<FootballPlayerStats> getStats() {
        return stats;
    }

    public void setStats(List<FootballPlayerStats> stats) {
        this.stats = stats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeValue(jerseyNumber);
        // For these constants toString gives the constant name, which valueOf in the parcel
        // constructor maps back, for example DEFENDER to "DEFENDER" and back to DEFENDER.
        out.writeString(playingPosition == null ? null : playingPosition.toString());
    }

    /**
     * Android uses this creator to rebuild players from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<FootballPlayer> CREATOR = new Parcelable.Creator<FootballPlayer>() {
        @Override
        public FootballPlayer createFromParcel(Parcel in) {
            return new FootballPlayer(in);
        }

        @Override
        public FootballPlayer[] newArray(int size) {
            return new FootballPlayer[size];
        }
    };

    /**
     * Each position holds a colour string and a string resource ID used when the position is
     * shown.
     */
    public enum PlayingPosition {
        KEEPER("#31cd00", R.string.keeper),
        DEFENDER("#ff9700", R.string.defender),
        MIDFIELDER("#0166ff", R.string.midfielder),
        FORWARD("#cd0303", R.string.forward);

        private final String backgroundColorValue;
        private final int stringResource;

        private PlayingPosition(final String backgroundColorValue, final int stringResource) {
            this.backgroundColorValue = backgroundColorValue;
            this.stringResource = stringResource;
        }

        /**
         * Parses the stored colour string again on every call and returns the colour int that
         * Color produces.
         */
        public int getBackgroundColor() {
            return Color.parseColor(backgroundColorValue);
        }

        public int getStringResource() {
            return this.stringResource;
        }
    }
}
