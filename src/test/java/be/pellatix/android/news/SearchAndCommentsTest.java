/*
 * Checks search and comments against the server. A search intent must list the single matching
 * article. A comment posted with an access token in preferences must be stored by the server and
 * then shown on the comments screen with the existing ones. A post without a token must fail.
 */
package be.pellatix.android.news;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import be.pellatix.android.news.activity.CommentsActivity;
import be.pellatix.android.news.activity.SearchScreenActivity;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.task.PostCommentTask;
import be.pellatix.android.news.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.oldestapp.OldestAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchAndCommentsTest extends OldestAppTestBase {

    @Test
    public void searchListsTheMatchingArticles() throws Exception {
        // The query travels in the standard SearchManager.QUERY extra of an ACTION_SEARCH intent,
        // as system search delivers it.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "brug");
        SearchScreenActivity search = Robolectric.buildActivity(SearchScreenActivity.class, intent).setup().get();
        ListView results = search.findViewById(R.id.searchResultList);
        await(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Nieuwe brug over de Schelde geopend", ((DPPArticle) results.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aLoggedInUsersCommentIsShownWithTheStoredOnes() throws Exception {
        // A stored token makes the post an authenticated one; the refused test below stores none.
        PreferencesUtil.setAccessToken(RuntimeEnvironment.getApplication(), "a1");
        PostCommentTask post = new PostCommentTask(RuntimeEnvironment.getApplication(), 1002L, "Verdiende zege");
        post.execute();
        // get is called only once the status is FINISHED, so it returns at once instead of
        // blocking the thread the looper runs on.
        await(() -> post.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertTrue(post.get());
        // POSTED_COMMENTS is the server's record of posted comments, keyed by the article id as a
        // string; the new comment must be the first for 1002.
        assertEquals("Verdiende zege", OldestAppServer.POSTED_COMMENTS.get("1002").get(0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("articleId", 1002L).putExtra("articleTitle", "Rode Duivels winnen oefenmatch");
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // Two rows are expected while three texts are checked, so one row may carry more than one
        // of those texts.
        await(() -> comments.findViewById(R.id.scrollview) != null && ((LinearLayout) comments.findViewById(R.id.scrollview)).getChildCount() > 0);
        assertEquals(2, ((LinearLayout) comments.findViewById(R.id.scrollview)).getChildCount());
        // the stored comment of this article, then the new one by the token's user
        assertTrue(launch.Screen.texts(comments).containsAll(java.util.Arrays.asList("Karel, Brugge", "Els, Antwerpen", "Verdiende zege")));
    }

    @Test
    public void aCommentWithoutLoginIsRefused() throws Exception {
        // With no token stored, the post must finish with false.
        PostCommentTask post = new PostCommentTask(RuntimeEnvironment.getApplication(), 1003L, "Anoniem");
        post.execute();
        await(() -> post.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertFalse(post.get());
    }
}
