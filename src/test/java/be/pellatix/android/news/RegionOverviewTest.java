/*
 * Sets a guest favourite site in AppState and opens the region screen. The screen must show three
 * action-bar tabs and, after loading, fill its news list with three rows. AppState keeps this site
 * in a static, which the base class clears after each test.
 */
package be.pellatix.android.news;

import android.widget.ListView;

import be.pellatix.android.news.activity.RegionOverviewActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegionOverviewTest extends OldestAppTestBase {

    @Test
    public void theFavouriteSiteOpensOnItsNewsWithPhotoAndLiveTabs() throws Exception {
        // the Antwerp site as the sites call returns it, with its live widget key
        AppState.getInstance().setGuestFavoriteSite(new JsonUtil<DPPSite>().parseJson("{id:1,name:Antwerpen,type:TOWN,crowdyNewsKey:ant}", DPPSite.class));
        RegionOverviewActivity region = Robolectric.buildActivity(RegionOverviewActivity.class).setup().get();
        // The tabs are checked right after setup without waiting, so they must be created during
        // setup.
        assertEquals(3, region.getSupportActionBar().getTabCount());

        // Each step is null-checked because the list and its adapter may appear only after the
        // load.
        await(() -> region.findViewById(R.id.regionListView) != null
                && ((ListView) region.findViewById(R.id.regionListView)).getAdapter() != null
                && ((ListView) region.findViewById(R.id.regionListView)).getAdapter().getCount() == 3);
    }
}
