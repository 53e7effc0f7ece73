/*
 * Builds the splash screen and waits for the activity it starts. That must be the start page,
 * carrying a Startpage in its content extra. The assertions check that this object already holds
 * the navigation id, two priority articles, four items and one live football event marked
 * important. All of these loads must therefore finish before the splash moves on.
 */
package be.pellatix.android.news;

import android.content.Intent;

import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.model.Startpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashTest extends OldestAppTestBase {

    @Test
    public void splashLoadsStartPageSettingsAndLiveEventsThenOpensStartPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted runs the main looper until the splash starts its next activity, polling up
        // to 200 times.
        Intent next = awaitStarted(splash);

        assertEquals(StartpageActivity.class.getName(), next.getComponent().getClassName());
        Startpage startpage = (Startpage) next.getSerializableExtra("content");
        assertEquals("1", startpage.getNavigationId());
        assertEquals(2, startpage.getPrioArticles().size());
        assertEquals(4, startpage.getItems().size());
        assertEquals(1, startpage.getLiveFootballEvents().size());
        assertTrue(startpage.getLiveFootballEvents().get(0).isImportant());
    }
}
