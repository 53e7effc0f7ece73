package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live events of one sport, as the events call lists them.
 */
public class LiveSportEventType implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private List<LiveSportEvent> events = new ArrayList<LiveSportEvent>();
    
    public List<LiveSportEvent> getEvents() {
        return events;
    }
}
