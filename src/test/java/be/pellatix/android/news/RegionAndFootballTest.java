/*
 * Covers site selection and the football and region news downloads against the server data. The
 * site screen must filter its list by text that matches a sub-city and return the chosen site as
 * its result. The lineup task must supply players that open a player card, whose own download
 * fills two info groups. The region news and lineup tasks, run side by side, must return one
 * article and no lineup for an unknown event.
 */
package be.pellatix.android.news;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import be.pellatix.android.news.activity.FootballPlayerActivity;
import be.pellatix.android.news.activity.SiteSelectionActivity;
import be.pellatix.android.news.model.football.FootballLineup;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.task.DownloadRegionNewsTask;
import be.pellatix.android.news.task.GetFootballLineupTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegionAndFootballTest extends OldestAppTestBase {

    @Test
    public void aSiteIsFoundByOneOfItsSubCitiesAndReturnedToTheCaller() throws Exception {
        SiteSelectionActivity selection = Robolectric.buildActivity(SiteSelectionActivity.class).setup().get();
        ListView sites = selection.findViewById(R.id.siteSelectionListView);
        await(() -> sites.getAdapter() != null);
        // Two sites are listed before any filter text is entered.
        assertEquals(2, sites.getAdapter().getCount());

        ((EditText) selection.findViewById(R.id.siteSelectionEditText)).setText("merel");
        await(() -> sites.getAdapter().getCount() == 1);
        // performItemClick with a null view still fires the item listener for position 0; the
        // screen must then set RESULT_OK and put the site in the SELECTED_SITE extra.
        sites.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        assertEquals("Gent", ((DPPSite) shadowOf(selection).getResultIntent().getSerializableExtra("SELECTED_SITE")).getName());
    }

    @Test
    public void aLineupPlayerOpensHisCardWithBiographyAndStats() throws Exception {
        ArrayList<FootballPlayer> players = new ArrayList<>();
        // The callback copies the home team's players into the list, and the wait ends once at
        // least one has arrived; 501 is the event id.
        GetFootballLineupTask lineup = new GetFootballLineupTask((result, spinner) ->
                players.addAll(((FootballLineup) result).getHomeTeam().getPlayers()), RuntimeEnvironment.getApplication(), null, 501L);
        lineup.execute();
        await(() -> !players.isEmpty());

        Activity lineupView = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the card for the player at index 0 of event 501, with the whole player list passed
        // along.
        FootballPlayerActivity.start(players, 501L, 0, lineupView);
        FootballPlayerActivity card = Robolectric.buildActivity(FootballPlayerActivity.class, shadowOf(lineupView).getNextStartedActivity()).setup().get();
        ExpandableListView[] info = new ExpandableListView[1];
        // The assignment inside the condition keeps the list it found, and the wait ends only when
        // its adapter has exactly two groups.
        await(() -> (info[0] = card.findViewById(R.id.footballPlayerInfoList)) != null && info[0].getExpandableListAdapter() != null
                && info[0].getExpandableListAdapter().getGroupCount() == 2);
        // the lineup has no stats; the card's own download brought them
        assertEquals(0, players.get(0).getStats().size());
    }

    @Test
    public void aSiteGetsItsOwnNewsAndAnUnknownEventNoLineup() throws Exception {
        // Each task has a done flag because a null result is a valid outcome for the unknown event
        // and cannot by itself signal completion.
        Object[] result = {null, null};
        boolean[] done = new boolean[2];
        // The three ids go in as execute arguments; the news that comes back must hold article
        // 1002 alone.
        new DownloadRegionNewsTask((news, spinner) -> { result[0] = news; done[0] = true; }, RuntimeEnvironment.getApplication(), null).execute(2L, 20L, 0L);
        // 999 is an event id with no lineup, so the callback must receive null.
        new GetFootballLineupTask((lineup, spinner) -> { result[1] = lineup; done[1] = true; }, RuntimeEnvironment.getApplication(), null, 999L).execute();
        await(() -> done[0] && done[1]);
        assertEquals(1, ((RegionNews) result[0]).getArticles().size());
        assertEquals(1002L, (long) ((RegionNews) result[0]).getArticles().get(0).getId());
        assertEquals(null, result[1]);
    }
}
