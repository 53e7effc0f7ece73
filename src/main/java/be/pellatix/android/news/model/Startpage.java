/*
 * Holds the content of one start page: priority articles, buttons, a mixed list of items, weather,
 * identifiers and live sport events. The three content lists are final, start empty and grow only
 * through their add methods. liveSportEvents can instead be replaced as a whole through its
 * setter. The football and cycling accessors filter that list by each event's own type flags, cast
 * the matches and return new lists. hasLiveEvents is a separately stored flag and is not worked
 * out from the event list.
 */
package be.pellatix.android.news.model;

import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Startpage implements Serializable {
	private final List<Article> prioArticles;
	private final List<Button> buttons;
	private final List<Model> items;

	/**
	 * Not final, unlike the other lists, because setLiveSportEvents swaps in the caller's list. It
	 * starts empty so the filter methods can iterate it before any setter call.
	 */
	private List<LiveSportEvent> liveSportEvents;

	private Weather weather;
	private String navigationId;
	private String type;
	private String subtype;
	private boolean hasLiveEvents;

	public Startpage() {
		this.prioArticles = new ArrayList<Article>(0);
		this.buttons = new ArrayList<Button>(0);
		this.items = new ArrayList<Model>(0);
		this.liveSportEvents = new ArrayList<LiveSportEvent>(0);
	}

	public String getNavigationId() {
		return navigationId;
	}

	public void setNavigationId(String navigationId) {
		this.navigationId = navigationId;
	}

	public Weather getWeather() {
		return this.weather;
	}

	public void setWeather(final Weather weather) {
		this.weather = weather;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(final String subtype) {
		this.subtype = subtype;
	}

	public List<Article> getPrioArticles() {
		return this.prioArticles;
	}

	public void addPrioArticle(final Article article) {
		this.prioArticles.add(article);
	}

	public List<Button> getButtons() {
		return buttons;
	}

	public void addButton(final Button button) {
		this.buttons.add(button);
	}

	public List<Model> getItems() {
		return this.items;
	}

	public void addItem(final Model item) {
		this.items.add(item);
	}

	public void setLiveSportEvents(List<LiveSportEvent> liveSportEvents) {
		this.liveSportEvents = liveSportEvents;
	}

	/**
	 * An empty list gives false instead of reaching get(0). Otherwise the result depends only on
	 * the first event, so a football event placed second still gives false.
	 */
	public boolean firstEventIsFootball() {
		return (CollectionUtil.isNotEmpty(this.liveSportEvents)) ? liveSportEvents.get(0).isFootballEvent() : false;
	}

	/**
	 * Builds a new list on each call and keeps the original order; for example, events [football,
	 * cycling, football] give two entries. The cast relies on isFootballEvent being true only for
	 * LiveFootballEvent instances.
	 */
	public List<LiveFootballEvent> getLiveFootballEvents() {
		final List<LiveFootballEvent> liveFootballEvents = new ArrayList<LiveFootballEvent>();
		for (final LiveSportEvent sportEvent : this.liveSportEvents) {
			if (sportEvent.isFootballEvent()) {
				liveFootballEvents.add((LiveFootballEvent) sportEvent);
			}
		}

		return liveFootballEvents;
	}

	/**
	 * Same filtering as the football method, with isCyclingEvent deciding which events are cast to
	 * LiveCyclingEvent.
	 */
	public List<LiveCyclingEvent> getLiveCyclingEvents() {
		final List<LiveCyclingEvent> liveCyclingEvents = new ArrayList<LiveCyclingEvent>();
		for (final LiveSportEvent sportEvent : this.liveSportEvents) {
			if (sportEvent.isCyclingEvent()) {
				liveCyclingEvents.add((LiveCyclingEvent) sportEvent);
			}
		}

		return liveCyclingEvents;
	}

	public void setHasLiveEvents(final boolean hasLiveEvents) {
		this.hasLiveEvents = hasLiveEvents;
	}

	/**
	 * Returns the stored flag, which can disagree with whether liveSportEvents is empty.
	 */
	public boolean hasLiveEvents() {
		return this.hasLiveEvents;
	}
}
