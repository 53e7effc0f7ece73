/*
 * Groups the two sides of a live match, and the constructor fills both with empty teams.
 */
package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * Home and away team of a live match.
 */
public class LiveFootballEventTeams implements Serializable {

    private LiveFootballEventTeam home;
    private LiveFootballEventTeam away;

    public LiveFootballEventTeam getHome() {
        return home;
    }

    public void setHome(LiveFootballEventTeam home) {
        this.home = home;
    }

    public LiveFootballEventTeam getAway() {
        return away;
    }

    public void setAway(LiveFootballEventTeam away) {
        this.away = away;
    }

    /**
     * Creating both teams up front keeps getHome and getAway non-null until a setter passes null.
     * Callers can then read a name or score without a null check.
     */
    public LiveFootballEventTeams() {
        home = new LiveFootballEventTeam();
        away = new LiveFootballEventTeam();
    }
}
