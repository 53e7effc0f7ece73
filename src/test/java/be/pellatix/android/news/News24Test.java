/*
 * Opens the channel screen through its static start method from a bare host activity. It then
 * checks what the ViewPager shows once the background loads have posted to the main looper. One
 * test checks the tab and first article chosen for channel id 20. The other starts with no channel
 * id and checks that a toast is shown again when the first tab is left and revisited.
 */
package be.pellatix.android.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.model.DPPArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class News24Test extends OldestAppTestBase {

    @Test
    public void aChannelOpensOnItsTabWithItsLatestArticles() throws Exception {
        Activity menuHost = Robolectric.buildActivity(Activity.class).setup().get();
        // 20 is the channel id passed to the screen; the screen must select the tab titled Sport
        // for it.
        News24Activity.start(menuHost, 20L);
        Intent intent = shadowOf(menuHost).getNextStartedActivity();
        News24Activity news24 = Robolectric.buildActivity(News24Activity.class, intent).setup().get();
        ViewPager pager = news24.findViewById(R.id.news24_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals("Sport", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        ListView[] list = new ListView[1];
        // The current page's view is looked up by a tag equal to its position, and the search
        // repeats until that page holds a list with at least one article.
        await(() -> (list[0] = listWithArticles(pager.findViewWithTag(pager.getCurrentItem()))) != null);
        assertEquals(1002L, (long) ((DPPArticle) list[0].getAdapter().getItem(0)).getId());
    }

    @Test
    public void theTodayTabTellsItsArticleCountAgainWhenTheUserComesBack() throws Exception {
        Activity menuHost = Robolectric.buildActivity(Activity.class).setup().get();
        News24Activity.start(menuHost, null);
        News24Activity news24 = Robolectric.buildActivity(News24Activity.class, shadowOf(menuHost).getNextStartedActivity()).setup().get();
        ViewPager pager = news24.findViewById(R.id.news24_pager);
        // Exactly one toast on first display gives the baseline for the revisit.
        await(() -> ShadowToast.shownToastCount() == 1);

        // Leaving for tab 1 and coming back to tab 0 must show the toast once more, taking the
        // count from 1 to 2, with no looper run in between.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Depth-first search for the first ListView whose adapter has at least one item; lists that
     * are unbound or empty are skipped, and a null view yields null because instanceof is false
     * for null.
     */
    private static ListView listWithArticles(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listWithArticles(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
