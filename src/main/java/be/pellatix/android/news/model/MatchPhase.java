package be.pellatix.android.news.model;

/**
 * Phases of a football match with the minutes each playing phase lasts.
 */
public enum MatchPhase {
    NOT_YET_STARTED(0), FIRST_HALF(45), HALF_TIME(0), SECOND_HALF(45), FIRST_EXTRA_TIME(15), SECOND_EXTRA_TIME(15),
    PENALTIES(0), FINISHED(0);

    private final int minutes;

    MatchPhase(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }
}
