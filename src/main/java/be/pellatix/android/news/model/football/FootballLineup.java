/*
 * Pairs the home and away lineup of one match. Both start null and are only set through the
 * setters, so callers must check each side before reading it.
 */
package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * The lineups of both teams of a match.
 */
public class FootballLineup implements Serializable {

    private FootballLineupTeam homeTeam;
    private FootballLineupTeam awayTeam;

    public FootballLineupTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(FootballLineupTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public FootballLineupTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(FootballLineupTeam awayTeam) {
        this.awayTeam = awayTeam;
    }
}
