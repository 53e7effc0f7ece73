/*
 * Drives the photo viewer in Robolectric. A plain host activity stores a logged-in user and starts
 * UGCPhotoActivity for two photo ids, and the intent it records is then used to build a real
 * viewer. After the first page's title has loaded, the test taps like and checks three effects:
 * the server counted one like for that id, the page's like label changed, and the stored user data
 * lists the id as liked.
 */
package be.pellatix.android.news;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.activity.UGCPhotoActivity;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.oldestapp.OldestAppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserPhotoTest extends OldestAppTestBase {

    @Test
    public void aLoggedInUserLikesASitePhoto() throws Exception {
        Activity overview = Robolectric.buildActivity(Activity.class).setup().get();
        // The token and user data go into preferences before the viewer starts; likedUgcs starts
        // empty, so the final assertion sees only this like.
        PreferencesUtil.setAccessToken(overview, "a1");
        PreferencesUtil.setUserData(overview, new JsonUtil<UserData>().parseJson(
                "{ssoAccount:{userProfile:{firstName:Els,lastName:Peeters}},likedUgcs:[]}", UserData.class));
        // Index 0 makes 701 the first page; the site, the category string and 1L reach the viewer
        // through the intent that start records.
        UGCPhotoActivity.start(overview, new ArrayList<>(Arrays.asList("701", "702")), 0, UGCPhotoType.UGC_PHOTO_SITE,
                new DPPSite(1, "Antwerpen", DPPSite.SiteType.TOWN), "Natuur", 1L);
        // start only records an intent on the host, so the viewer activity is built from that
        // intent here.
        UGCPhotoActivity viewer = Robolectric.buildActivity(UGCPhotoActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();

        // Child 0 of the pager is the page for the first id.
        View page = ((ViewPager) viewer.findViewById(R.id.ugcPhotoViewPager)).getChildAt(0);
        TextView title = page.findViewById(R.id.titleTextView);
        // The title comes over the network, and the page is ready for a tap only once the title
        // matches.
        await(() -> "Zonsondergang aan de Schelde".contentEquals(title.getText()));

        page.findViewById(R.id.likeButton).performClick();
        // getOrDefault gives 0 until the server has recorded a like for this id.
        await(() -> OldestAppServer.LIKES.getOrDefault("701", 0) == 1);
        // Only the leading number and its space are matched, so the rest of the label's wording
        // does not matter.
        await(() -> ((TextView) page.findViewById(R.id.nrOfLikesTextView)).getText().toString().startsWith("3 "));
        // Liked ids are stored as Longs, so the expected list holds 701L, not the string id used
        // to start the viewer.
        assertEquals(Arrays.asList(701L), PreferencesUtil.getUserData(viewer).getLikedUgcIds());
    }
}
