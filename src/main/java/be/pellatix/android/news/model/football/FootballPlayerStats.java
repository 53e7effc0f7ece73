/*
 * Carries a player's name and six integer counts between Android components as a Parcelable. The
 * private Parcel constructor and writeToParcel must stay in lock-step: one string, then
 * gamesPlayed, minutesPlayed, goals, assists, yellowCards and redCards as ints.
 */
package be.pellatix.android.news.model.football;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player's numbers for one competition.
 */
public class FootballPlayerStats implements Parcelable {

    private String name;
    /**
     * Every count is a primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int gamesPlayed;
    private int minutesPlayed;
    private int goals;
    private int assists;
    private int yellowCards;
    private int redCards;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public int getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public int getRedCards() {
        return redCards;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    public FootballPlayerStats() {
    }
    
    /**
     * A Parcel holds no field names, only positions. A new field needs a read here at the same
     * position as its write in writeToParcel, or every later value shifts into the wrong field.
     * For example, if goals were read before minutesPlayed, a player written with 900 minutes and
     * 3 goals would come back with 3 minutes and 900 goals.
     */
    private FootballPlayerStats(Parcel in) {
        name = in.readString();
        gamesPlayed = in.readInt();
        minutesPlayed = in.readInt();
        goals = in.readInt();
        assists = in.readInt();
        yellowCards = in.readInt();
        redCards = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(gamesPlayed);
        dest.writeInt(minutesPlayed);
        dest.writeInt(goals);
        dest.writeInt(assists);
        dest.writeInt(yellowCards);
        dest.writeInt(redCards);
    }
    
    /**
     * The platform calls createFromParcel to rebuild a player's stats through the private
     * constructor.
     */
    public static final Creator<FootballPlayerStats> CREATOR = new Creator<FootballPlayerStats>() {
        public FootballPlayerStats createFromParcel(Parcel in) {
            return new FootballPlayerStats(in);
        }
    
        public FootballPlayerStats[] newArray(int size) {
            return new FootballPlayerStats[size];
        }
    };
}
