/*
 * Builds a score card for one live football match: it inflates a big or small layout depending on
 * whether the event is important, then fills in team names, scores, a phase label, team logos, the
 * penalty score and betting rates. All of this comes from the event held in a final field. The
 * constructor runs every init step once, so the view shows a snapshot of the event and is never
 * refreshed. Bet and rate buttons keep their target URL in the view tag and share this view's
 * onClick, which opens that URL in the in-app web view.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.MatchPhase;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.model.football.LiveFootballEventNapoleonRate;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.FontUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveFootballScoreView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Puts the day and month on one line and the hours and minutes on the next. It is used only
	 * when the match has not started yet.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM\nHH:mm");

	private final Context context;
	private final LiveFootballEvent liveFootballEvent;

	public LiveFootballScoreView(Context context, LiveFootballEvent liveFootballEvent) {
		super(context);
		this.context = context;
		this.liveFootballEvent = liveFootballEvent;
		// Important events get the big layout and, below, the BebasNeue font for team names. Small
		// ones keep the layout's own font because a null font is skipped in setText.
		LayoutInflater.from(context).inflate(liveFootballEvent.isImportant() ? R.layout.live_football_big_score : R.layout.live_football_small_score, this);

		setText(R.id.liveFootballHomeName, liveFootballEvent.getHome().getName(), liveFootballEvent.isImportant() ? FontUtil.getBebasNeueFont(context) : null);
		setText(R.id.liveFootballAwayName, liveFootballEvent.getAway().getName(), liveFootballEvent.isImportant() ? FontUtil.getBebasNeueFont(context) : null);

		setText(R.id.liveFootballScoreHome, String.valueOf(liveFootballEvent.getHome().getScore()));
		setText(R.id.liveFootballScoreAway, String.valueOf(liveFootballEvent.getAway().getScore()));

		// Before kick-off the phase slot shows the start date. After that it shows a phase word or
		// the minute played.
		if (MatchPhase.NOT_YET_STARTED == liveFootballEvent.getCurrentMatchPhase()) {
			setText(R.id.liveFootballPhase, sdf.format(liveFootballEvent.getStartDate()));
		} else {
			setText(R.id.liveFootballPhase, String.valueOf(createMomentString()));
		}

		initBetButton();
		initTeamLogo();
		initPenalties();
		initNapoleonRates();
	}

	/**
	 * Finished, penalties and half time get fixed strings. Every other phase falls through to a
	 * minute count built from the phase's minute limit.
	 */
	private String createMomentString() {
		MatchPhase phase = liveFootballEvent.getCurrentMatchPhase();
		switch (phase) {
			case FINISHED:
				return context.getString(R.string.livefootball_end);
			case PENALTIES:
				return context.getString(R.string.livefootball_penalties);
			case HALF_TIME:
				return context.getString(R.string.livefootball_halftime);
			default:
				return createMinutesString(phase, liveFootballEvent.getMoment());
		}
	}

	/**
	 * If the phase has a limit of 0 there is no minute text. Past the limit the overtime is shown
	 * separately: a limit of 45 and a moment of 47 give "45' + 2'", while a moment of 30 gives "30
	 * '".
	 */
	private String createMinutesString(final MatchPhase matchPhase, int moment) {
		return matchPhase.getMinutes() == 0 ? null : moment > matchPhase.getMinutes() ?
			   String.format("%d' + %d'", matchPhase.getMinutes(), moment - matchPhase.getMinutes()) :
			   String.format("%d '", moment);
	}

	private void initBetButton() {
		Button betButton = (Button) findViewById(R.id.liveFootballBet);
		// Hides the bet button when there are no rates or the match is finished.
		if (showNapoleonView()) {
			betButton.setOnClickListener(this);
			betButton.setTag(liveFootballEvent.getNapoleonUrl());
		} else {
			betButton.setVisibility(GONE);
		}
		betButton.setOnClickListener(this);
		betButton.setTag(liveFootballEvent.getNapoleonUrl());
	}

	private void initTeamLogo() {
		ImageView logoHome = (ImageView) findViewById(R.id.liveFootballHomeLogo);
		ImageView logoAway = (ImageView) findViewById(R.id.liveFootballAwayLogo);

		ImageLoader loader = BitmapUtil.getImageLoader(getContext());
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		String homeLogoPath = liveFootballEvent.getHome().getLogoPath();
		String awayLogoPath = liveFootballEvent.getAway().getLogoPath();

		loader.displayImage(BackendV2Settings.getPhotoUrl(homeLogoPath, context), logoHome, options);
		loader.displayImage(BackendV2Settings.getPhotoUrl(awayLogoPath, context), logoAway, options);
	}

	private void initPenalties() {
		TextView penaltiesView = (TextView) findViewById(R.id.liveFootballPenalties);

		// The penalty line shows during the penalty phase, or after a finished match whose penalty
		// scores are not both zero.
		if (liveFootballEvent.getCurrentMatchPhase() != MatchPhase.PENALTIES &&
			!finishedGameHasPenalties()) {
			penaltiesView.setVisibility(GONE);
		} else {
			penaltiesView.setText(String.format("%d - %d", liveFootballEvent.getHome().getScorePenalties(),
					liveFootballEvent.getAway().getScorePenalties()));
		}
	}

	/**
	 * A finished match counts as decided on penalties when either side has a non-zero penalty
	 * score. For example, a home score of 4 and an away score of 0 counts.
	 */
	private boolean finishedGameHasPenalties() {
		return liveFootballEvent.getCurrentMatchPhase() == MatchPhase.FINISHED &&
			(liveFootballEvent.getHome().getScorePenalties() != 0 ||
				liveFootballEvent.getAway().getScorePenalties() != 0);
	}

	/**
	 * Rates exist only in the big layout, so small events skip this step entirely.
	 */
	private void initNapoleonRates() {
		if (liveFootballEvent.isImportant()) {
			List<LiveFootballEventNapoleonRate> napoleonRates = liveFootballEvent.getNapoleonRates();
			LinearLayout ratesRootView = (LinearLayout) findViewById(R.id.liveFootballRatesContainer);

			if (showNapoleonView()) {
				// The first three rates fill the home, draw and away buttons in list order.
				initRateButton(R.id.liveFootballRateHome, napoleonRates.get(0));
				initRateButton(R.id.liveFootballRateEqual, napoleonRates.get(1));
				initRateButton(R.id.liveFootballRateAway, napoleonRates.get(2));
			} else {
				ratesRootView.setVisibility(GONE);
			}


		}
	}

	/**
	 * The rate value is the button label, and the rate's URL becomes the tag that onClick opens.
	 */
	private void initRateButton(int resId, LiveFootballEventNapoleonRate rate) {
		Button rateButton = (Button) findViewById(resId);
		rateButton.setText(String.valueOf(rate.getRate()));
		rateButton.setOnClickListener(this);
		rateButton.setTag(rate.getUrl());
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof String) {
			String url = (String) tag;
			InAppWebViewActivity.start(url, false, context);
		}
	}

	private void setText(int resId, CharSequence text) {
		setText(resId, text, null);
	}

	/**
	 * Views that are missing or are not TextViews are skipped silently.
	 */
	private void setText(int resId, CharSequence text, Typeface font) {
		View view = findViewById(resId);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
			if (font != null) {
				((TextView) view).setTypeface(font);
			}
		}
	}

	/**
	 * Betting is offered only while rates are present and the match is not finished.
	 */
	private boolean showNapoleonView() {
		return CollectionUtil.isNotEmpty(liveFootballEvent.getNapoleonRates()) &&
			   liveFootballEvent.getCurrentMatchPhase() != MatchPhase.FINISHED;
	}

}
