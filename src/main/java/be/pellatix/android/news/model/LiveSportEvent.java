/*
 * Serves both as the base model of a live event and, when registered with Gson as a deserializer,
 * as the factory that picks the subclass from the "sportType" field. The base itself answers false
 * to both isFootballEvent and isCyclingEvent.
 */
package be.pellatix.android.news.model;

import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * A live sport event of the start page or an article. Registered with Gson, an instance turns each
 * event into a football or cycling event by its "sportType".
 */
public class LiveSportEvent implements Serializable, JsonDeserializer<LiveSportEvent> {

    private String sportType;
    private Long articleId;
    private Date startDate;
    private int moment;

    public String getSportType() {
        return sportType;
    }

    public Long getArticleId() {
        return articleId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getMoment() {
        return moment;
    }

    public boolean isFootballEvent() {
        return false;
    }

    public boolean isCyclingEvent() {
        return false;
    }

    @Override
    public LiveSportEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads sportType first; a missing field becomes the empty string, which matches neither
        // sport. getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object.
        JsonElement type = json.getAsJsonObject().get("sportType");
        String sport = type == null ? "" : type.getAsString();
        // Matching ignores case, so "football" and "Football" both pick LiveFootballEvent.
        if ("FOOTBALL".equalsIgnoreCase(sport)) {
            // Passes the same JSON back to Gson with the concrete subclass as the target type.
            return context.deserialize(json, LiveFootballEvent.class);
        } else if ("CYCLING".equalsIgnoreCase(sport)) {
            return context.deserialize(json, LiveCyclingEvent.class);
        }
        // Any other value, such as "TENNIS" or an empty one, yields null, so the caller gets a
        // null event.
        return null;
    }
}
