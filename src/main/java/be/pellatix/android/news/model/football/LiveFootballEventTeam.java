/*
 * Holds the name, logo path and two scores of one side, each set separately through its setter.
 */
package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One team of a live match with its score.
 */
public class LiveFootballEventTeam implements Serializable {

    private String name;
    private String logoPath;
    /**
     * Both scores are ints that default to 0, so a side that has not scored looks the same as one
     * with no shoot-out. The shoot-out is kept apart: a 1-1 draw won 4-3 on penalties has score 1
     * and scorePenalties 4.
     */
    private int score;
    private int scorePenalties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScorePenalties() {
        return scorePenalties;
    }

    public void setScorePenalties(int scorePenalties) {
        this.scorePenalties = scorePenalties;
    }
}
