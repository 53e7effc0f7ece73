/*
 * Checks the top-ten flow from start to finish. Resource files are installed into the app's files
 * directory, and ScreenSelector is asked to open each top list from a bare host activity. The
 * intent it starts is checked for the article ids in their order. The first of these intents then
 * builds the swipe detail screen, and its WebView data is found by walking the view tree and
 * checked for the headline and the article id attribute.
 */
package be.pellatix.android.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.util.ResourcesFilesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArticleTest extends OldestAppTestBase {

    @Test
    public void topTenOpensTheSwipeDetailWhoseBodyIsRenderedFromTemplateAndResources() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The detail body is rendered from these files, so the test waits until at least two of
        // them exist before it navigates.
        ResourcesFilesUtil.updateResourceFilesIfNeeded(RuntimeEnvironment.getApplication(), 1, 1);
        await(() -> files.list().length >= 2);

        Activity menuHost = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenSelector.gotoTopNews(menuHost, null, DPPArticle.TopType.TOP_10_MOST_READ);
        // awaitStarted takes the next started activity off the host, so the first list's intent is
        // held here for building the detail screen after the second navigation.
        Intent[] detail = {awaitStarted(menuHost)};
        // The expected order 1001, 1003, 1002 is not sorted by id, so this checks that the list's
        // own ranking order is kept.
        assertEquals(Arrays.asList(1001L, 1003L, 1002L), detail[0].getSerializableExtra("articleIdList"));
        ScreenSelector.gotoTopNews(menuHost, null, DPPArticle.TopType.TOP_10_EDITORS);
        assertEquals(Arrays.asList(1002L, 1001L), awaitStarted(menuHost).getSerializableExtra("articleIdList"));

        ArticleDetailSwipeActivity activity = Robolectric.buildActivity(ArticleDetailSwipeActivity.class, detail[0]).setup().get();
        final String[] html = new String[1];
        // The assignment inside the condition keeps the HTML that ended the wait, so the
        // assertions read that same value; null means no WebView has been given data yet.
        await(() -> (html[0] = renderedHtml(activity.getWindow().getDecorView())) != null);
        assertTrue(html[0], html[0].contains("<h1>Nieuwe brug over de Schelde geopend</h1>"));
        assertTrue(html[0].contains("data-article=\"1001\""));
    }

    /**
     * Depth-first search that returns the data of the shadow's last loadDataWithBaseURL call on
     * the first WebView that has one. A WebView without data yields null and the search goes on
     * with its siblings; if no WebView has data, the result is null.
     */
    private static String renderedHtml(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL() == null ? null : shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String html = renderedHtml(((ViewGroup) view).getChildAt(i));
                if (html != null) return html;
            }
        }
        return null;
    }
}
