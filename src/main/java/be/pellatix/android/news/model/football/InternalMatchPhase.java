package be.pellatix.android.news.model.football;

import be.pellatix.android.news.model.MatchPhase;
import java.io.Serializable;

/**
 * The phase of a live match as the back end sends it.
 */
public class InternalMatchPhase implements Serializable {

    private MatchPhase matchPhase;

    public MatchPhase getMatchPhase() {
        return matchPhase;
    }

    public void setMatchPhase(MatchPhase matchPhase) {
        this.matchPhase = matchPhase;
    }
}
