/*
 * Checks two screens against the server data. A photo album opened through its start method must
 * page through three pages and take the album title. The push settings screen must list its
 * channels as check boxes, and clicking one must store a subscription in preferences.
 */
package be.pellatix.android.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoAndPushTest extends OldestAppTestBase {

    @Test
    public void photoAlbumPagesThroughItsPhotosAndATrailingPage() throws Exception {
        Activity overview = Robolectric.buildActivity(Activity.class).setup().get();
        // The album and navigation ids are passed as strings, and the intent the host records is
        // used to build the album screen.
        PhotoAlbumActivity.start("31", "1", overview);
        Intent intent = shadowOf(overview).getNextStartedActivity();
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        ViewPager pager = album.findViewById(R.id.photoAlbumViewPager);
        await(() -> pager.getAdapter() != null);
        // The count of 3 includes the trailing page after the photos, as the test name states.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("De dag in beeld", album.getTitle().toString());
    }

    @Test
    public void pushSettingsListChannelsAndStoreASubscription() throws Exception {
        PushMessageActivity push = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        LinearLayout channels = push.findViewById(R.id.pushChannelList);
        // Channel rows appear after a background load, so the wait ends at the first row and the
        // total is then checked to be all three.
        await(() -> channels.getChildCount() > 0);
        assertEquals(3, channels.getChildCount());

        CheckBox breaking = (CheckBox) channels.getChildAt(0);
        assertEquals("Breaking news", breaking.getText().toString());
        // A single click on the first channel must be enough to mark the user as subscribed to at
        // least one channel.
        breaking.performClick();
        assertTrue(PreferencesUtil.isSubscribedToAnyChannel(push));
    }
}
