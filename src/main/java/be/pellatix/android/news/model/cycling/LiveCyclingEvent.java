/*
 * Answers the base class's sport checks as cycling and not football, so callers can branch on the
 * kind of event. Name, status and distance have only getters, so nothing in this class sets them.
 */
package be.pellatix.android.news.model.cycling;

import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.LiveSportEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A cycling race in the live sport list; its status is PREVIEW, LIVE or REVIEW.
 */
public class LiveCyclingEvent extends LiveSportEvent {

    private String name;
    private String status;
    private String distance;
    /**
     * Starts as an empty list, so the getter returns a list rather than null unless the field is
     * replaced.
     */
    private List<CyclistGroup> cyclistGroups = new ArrayList<CyclistGroup>();

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDistance() {
        return distance;
    }

    public List<CyclistGroup> getCyclistGroups() {
        return cyclistGroups;
    }

    @Override
    public boolean isFootballEvent() {
        return false;
    }

    @Override
    public boolean isCyclingEvent() {
        return true;
    }
}
