/*
 * Opens an article by navigating to the pager with one id. It waits for the resumed
 * ArticleFragment in the pager and returns that fragment's ArticleViewModel. The tests then drive
 * the view model or the Compose page, and check the state flow, the page's texts, the poll row in
 * the database and the comments the back end lists. The native ArticleModule is built from the
 * activity's React package so JavaScript calls can reach the shown article.
 */
package com.pritefen.article

import com.facebook.react.bridge.ReactApplicationContext
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.AppReactPackage
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import com.pritefen.article.imagegallery.Image
import com.pritefen.db.AppDatabase
import hs.ErrorType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nm.ArticleDetailUseCase
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import storage.entity.PollEntity
import stubs.server.images.ImageServer

/** The article page (ArticleFragment on its ArticleViewModel, with an article's poll) in the pager that the nav graph opens, and JavaScript's ArticleModule calls that reach it. */
@RunWith(RobolectricTestRunner::class)
class ArticlePageTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val react = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
    private val module = activity.getReactInstanceHolder().reactInstanceManager.packages
        .filterIsInstance<AppReactPackage>().single().createNativeModules(react).filterIsInstance<ArticleModule>().single()

    /**
     * Set by `openArticle`; any test that reads `page` must open an article first.
     */
    private lateinit var page: ArticleFragment

    private fun openArticle(id: String): ArticleViewModel {
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
            .navigate(R.id.article_pager, bundleOf("articleIds" to arrayOf(id), "selectedArticleId" to id))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val pager = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // The pager's children are searched for the resumed ArticleFragment, the page actually on
        // screen.
        page = LoginTestSupport.waitFor(60) { pager.childFragmentManager.fragments.filterIsInstance<ArticleFragment>().firstOrNull { it.isResumed } }
        // A provider on the fragment returns the fragment-scoped view model the page itself uses.
        return ViewModelProvider(page)[ArticleViewModel::class.java]
    }

    @Test
    fun javascriptRefreshesTheArticleShownAndUpdatesItsCount() {
        val viewModel = openArticle("101")
        // The state counts as loaded once `detail` is non-null.
        val loaded = LoginTestSupport.waitFor(60) { viewModel.getStateFlow().value.takeIf { it.detail != null } }
        assertEquals(listOf(mapOf("key" to "nieuws", "title" to "Nieuws")), loaded.articleList)
        assertEquals(listOf(Image(ImageServer.start() + "/101.jpg", "De nieuwe brug")), loaded.images)
        assertFalse(loaded.isRefreshed)
        // Offsets are stored per article, so after refreshing 101 the count is 42; 102's 7 does
        // not show.
        module.updateOffset("101", 42)
        module.updateOffset("102", 7)
        module.refreshArticle("101")
        val refreshed = LoginTestSupport.waitFor(60) { viewModel.getStateFlow().value.takeIf { it.isRefreshed } }
        assertEquals(42, refreshed.count)
        assertEquals("Nieuwe brug over de Schelde geopend", refreshed.detail!!.title)
    }

    @Test
    fun anArticleWhoseBackEndCannotBeReachedShowsTheNoInternetErrorUntilARetryLoadsIt() {
        val settings = activity.getSharedPreferences("app_settings", 0)
        // The working base URL is kept so it can be restored before the retry.
        val base = settings.getString("content_base_url", null)
        // With the content base on port 1, loading article 102 fails as no internet.
        settings.edit().putString("content_base_url", "http://127.0.0.1:1/").commit()
        val viewModel = openArticle("102")
        val state = LoginTestSupport.waitFor(60) { viewModel.getStateFlow().value.takeIf { it.isError } }
        assertTrue(state.errorMessage is ErrorType.NoInternetError)
        // An error state also ends loading.
        assertFalse(state.isLoading)
        ComposeTestSupport.find({ page.view }, "Geen internetverbinding")
        // The working base is restored before the retry, so the retry can load the article.
        settings.edit().putString("content_base_url", base).commit()
        ComposeTestSupport.click({ page.view }, "Opnieuw proberen")
        ComposeTestSupport.find({ page.view }, "Rode Duivels winnen oefenmatch")
    }

    @Test
    fun anArticlesPollTakesAVoteThatIsStoredAndShowsItsResults() {
        openArticle("102")
        val view = { page.view }
        ComposeTestSupport.click(view, "Brugge")
        // An option is chosen before voting, which sends the vote.
        ComposeTestSupport.click(view, "Stem")
        // After the vote the results show each option with its share and the total number of
        // votes.
        ComposeTestSupport.find(view, "Brugge (40%)")
        ComposeTestSupport.find(view, "10 stemmen")
        // The call to vote is gone once a vote is in.
        ComposeTestSupport.gone(view, "Stem ook")
        val stored = runBlocking { AppDatabase.getInstance(activity).pollDao().observePoll("poll-102").first() }
        // The vote is stored for poll "poll-102" with option "b" and the flag true.
        assertEquals(PollEntity("poll-102", "b", true), stored)
    }

    /** The comments that the back end lists for [articleId] once it has [count] of them. */
    private fun backEndComments(articleId: String, count: Int) =
        LoginTestSupport.waitFor(60) { runBlocking { ArticleDetailUseCase(activity).loadComments(articleId, 0, null).first() }.takeIf { it.total == count } }

    @Test
    fun aPostedCommentIsListedAfterTheOnesReadUntilItIsReported() {
        val viewModel = openArticle("103")
        viewModel.postComment("103", "Eindelijk zon")
        val first = backEndComments("103", 1).items.single()
        // The first load uses the "oldest" order and holds the one comment.
        viewModel.loadComments("103", 0, "oldest")
        LoginTestSupport.waitFor(60) { viewModel.getStateFlow().value.comments }
        viewModel.postComment("103", "Ik ga naar zee")
        backEndComments("103", 2)
        // Loading again from offset 0 appends the newly loaded page after the comments already
        // read: [Eindelijk zon] plus [Ik ga naar zee, Eindelijk zon] gives three items.
        viewModel.loadComments("103", 0, null)
        val comments = LoginTestSupport.waitFor(60) { viewModel.getStateFlow().value.comments?.takeIf { it.items.size == 3 } }
        assertEquals(listOf("Eindelijk zon", "Ik ga naar zee", "Eindelijk zon"), comments.items.map { it.text })
        // `total` is the back end's count of 2, not the 3 items held in the list.
        assertEquals(2, comments.total)
        viewModel.reportComment(first.id, first.revisionId)
        // After the report the back end lists only the other comment.
        assertEquals(listOf("Ik ga naar zee"), backEndComments("103", 1).items.map { it.text })
    }
}
