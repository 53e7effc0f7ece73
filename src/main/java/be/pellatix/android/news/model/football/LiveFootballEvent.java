/*
 * Live football match model. It reports itself as a football event and not a cycling event, and
 * Startpage relies on these flags to filter and cast live events. Home and away teams and the
 * current phase sit in wrapper objects created in the constructor, and the accessors delegate to
 * those wrappers. Gson maps the JSON keys "napoleon_url", "napoleon_rates" and "phase" onto
 * fields.
 */
package be.pellatix.android.news.model.football;

import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.MatchPhase;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveFootballEvent extends LiveSportEvent {

    private int id;

    /**
     * Final wrapper; setHome and setAway change its contents instead of replacing it.
     */
    private final LiveFootballEventTeams teams;

    private boolean important;

    @SerializedName("napoleon_url")
    private String napoleonUrl;

    @SerializedName("napoleon_rates")
    private List<LiveFootballEventNapoleonRate> napoleonRates;


    /**
     * The JSON key "phase" is read into this wrapper, and the match phase accessors read and write
     * through it.
     */
    @SerializedName("phase")
    private final InternalMatchPhase internalMatchPhase;

    public LiveFootballEvent() {
        super();
        this.teams = new LiveFootballEventTeams();
        this.internalMatchPhase = new InternalMatchPhase();
        // Starts empty so that isNapoleonGamesEvents can call size() when the JSON has no rates
        // key.
        this.napoleonRates = new ArrayList<LiveFootballEventNapoleonRate>();
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public LiveFootballEventTeam getHome() {
        return this.teams.getHome();
    }

    public void setHome(final LiveFootballEventTeam home) {
        this.teams.setHome(home);
    }

    public LiveFootballEventTeam getAway() {
        return this.teams.getAway();
    }

    public void setAway(final LiveFootballEventTeam away) {
        this.teams.setAway(away);
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(final boolean important) {
        this.important = important;
    }

    public String getNapoleonUrl() {
        return napoleonUrl;
    }

    public void setNapoleonUrl(final String napoleonUrl) {
        this.napoleonUrl = napoleonUrl;
    }

    public List<LiveFootballEventNapoleonRate> getNapoleonRates() {
        return napoleonRates;
    }

    public void setNapoleonRates(final List<LiveFootballEventNapoleonRate> napoleonRates) {
        this.napoleonRates = napoleonRates;
    }

    public MatchPhase getCurrentMatchPhase() {
        return this.internalMatchPhase.getMatchPhase();
    }

    public void setCurrentMatchPhase(final MatchPhase currentMatchPhase) {
        this.internalMatchPhase.setMatchPhase(currentMatchPhase);
    }

    /**
     * True only when the URL is not blank and at least one rate is present. For example, a set URL
     * with an empty rate list gives false.
     */
    public boolean isNapoleonGamesEvents() {
        return !StringUtils.isBlank(napoleonUrl) && napoleonRates.size() > 0;
    }

    @Override
    public boolean isFootballEvent() {
        return true;

    }

    @Override
    public boolean isCyclingEvent() {
        return false;
    }

}
