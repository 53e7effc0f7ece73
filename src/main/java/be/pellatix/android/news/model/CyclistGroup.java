/*
 * Describes one rider group of a live cycling race as type, position, riders and gap to the head,
 * all plain values stored without checks.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * A group of riders in a live cycling race.
 */
public class CyclistGroup implements Serializable {

    private String type;
    private int position;
    /**
     * Riders and gap are kept as text exactly as set; nothing here parses them.
     */
    private String riders;
    private String timeToHead;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRiders() {
        return riders;
    }

    public void setRiders(String riders) {
        this.riders = riders;
    }

    public String getTimeToHead() {
        return timeToHead;
    }

    public void setTimeToHead(String timeToHead) {
        this.timeToHead = timeToHead;
    }
}
