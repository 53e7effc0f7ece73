/*
 * Keeps one named figure of a match with the home and away values side by side. The values are
 * strings, so a percentage or a count is held as text and is not summed or compared as a number
 * here.
 */
package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * One statistic of a match for both teams.
 */
public class FootballStat implements Serializable {

    private String key;
    private String homeTeamValue;
    private String awayTeamValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHomeTeamValue() {
        return homeTeamValue;
    }

    public void setHomeTeamValue(String homeTeamValue) {
        this.homeTeamValue = homeTeamValue;
    }

    public String getAwayTeamValue() {
        return awayTeamValue;
    }

    public void setAwayTeamValue(String awayTeamValue) {
        this.awayTeamValue = awayTeamValue;
    }
}
