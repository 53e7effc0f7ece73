/*
 * Exercises the section feed and the article pager against the content back end. Each test opens a
 * section or the pager by navigation id and advances the main looper one second. It then polls
 * Compose semantics nodes with LoginTestSupport.waitFor until the expected text appears. current()
 * gives the fragment the navigation host shows, which openSection and showsArticle use to reach
 * the feed view or the ViewPager2. The error tests point content_base_url in app_settings at an
 * unreachable address to drive the failure and retry paths.
 */
package com.pritefen.section

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.predicate.SectionViewModel
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyArray
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import com.pritefen.navigation.NavigationModule
import repository.SectionRepository
import com.pritefen.article.ArticleFragment
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A tall screen, so that the feed lays out (and composes) its carousel, ticker and all three teasers at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SectionFeedTest {

    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * activity and NavController.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)

    /**
     * Flattens a semantics subtree depth-first, node first. It is used to ask whether a teaser or
     * carousel item contains a given node.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * primaryNavigationFragment is the destination fragment currently shown inside the
     * NavHostFragment. The !! fails the test if none has been set yet.
     */
    private fun current(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun nodes(compose: View): List<SemanticsNode> = ComposeTestSupport.nodes(compose)

    /**
     * Joins all text segments of a node before comparing, so segments "Rode " and "Duivels" match
     * "Rode Duivels". It returns null when nothing matches, which keeps waitFor polling.
     */
    private fun text(compose: View, text: String): SemanticsNode? = nodes(compose).firstOrNull {
        SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].joinToString("") { t -> t.text } == text
    }

    /**
     * Advances the looper one second so the navigation and first layout have happened before the
     * fragment's view is read. The child at index 1 of that root is the feed view searched by the
     * tests.
     */
    private fun openSection(key: String, title: String): View {
        nav.navigate(R.id.section_screen, bundleOf("key" to key, "title" to title))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return (current().requireView() as ViewGroup).getChildAt(1)
    }

    /** The article pager shows [count] articles, on page [index], whose shown article has the text [text]. */
    private fun showsArticle(count: Int, index: Int, text: String): ArticleFragment {
        // The destination must already be the pager before its page count and current page are
        // compared.
        assertEquals(R.id.article_pager, nav.currentDestination!!.id)
        val pager = current().requireView() as ViewPager2
        assertEquals(count, pager.adapter!!.itemCount)
        assertEquals(index, pager.currentItem)
        // Only the resumed ArticleFragment is the page on screen; other pages the pager keeps are
        // skipped.
        val page = LoginTestSupport.waitFor(60) {
            current().childFragmentManager.fragments.filterIsInstance<ArticleFragment>().firstOrNull { it.isResumed }
        }
        LoginTestSupport.waitFor(60) { text(page.requireView(), text) }
        return page
    }

    @Test
    fun theSectionShowsItsTeasersAndTheRegionTickerFromTheContentBackEnd() {
        val feed = openSection("nieuws", "Nieuws")
        LoginTestSupport.waitFor(60) { text(feed, "Rode Duivels winnen oefenmatch") }
        // the promotion comes after the stored region is read
        LoginTestSupport.waitFor(60) { nodes(feed).firstOrNull { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].first().text.contains("Zoo viert geboorte van olifantje") } }
        // Exactly three nodes tagged "teaser" are expected in the feed.
        assertEquals(3, nodes(feed).count { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "teaser" })
    }

    @Test
    fun aTappedTeaserOpensTheArticleInThePagerAmongTheSectionsArticles() {
        val feed = openSection("nieuws", "Nieuws")
        val teaser = LoginTestSupport.waitFor(60) { text(feed, "Rode Duivels winnen oefenmatch") }
        // The clickable teaser is the tagged node whose subtree contains the title node found
        // above. Its OnClick action is invoked directly instead of a simulated touch.
        nodes(feed).first { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "teaser" && it.all().any { node -> node.id == teaser.id } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The pager should hold the section's 3 articles, opened at index 1 on the tapped teaser's
        // article.
        val page = showsArticle(3, 1, "De bondscoach was tevreden over de tweede helft.")
        LoginTestSupport.waitFor(60) { text(page.requireView(), "Twee doelpunten na de rust.") }
    }

    @Test
    fun javascriptOpensArticlesByTheirUrlsInThePager() {
        val react = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        val base = SectionRepository(activity).baseUrl()
        // Three URLs with start index 2 are expected to give a pager of two articles opened on
        // page 1, showing the article of the third URL.
        NavigationModule(react).openArticles(JavaOnlyArray.of(base + "articles/101", "", base + "articles/103"), 2)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        showsArticle(2, 1, "Zaterdag wordt de warmste dag.")
    }

    @Test
    fun aPageOfTheRegionCarouselOpensItsArticleBeforeTheSectionsArticles() {
        val feed = openSection("nieuws", "Nieuws")
        // The "carousel_item" test tag marks a page of the region carousel.
        val page = LoginTestSupport.waitFor(60) { nodes(feed).firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "carousel_item" } }
        assertTrue(page.all().any { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].first().text == "Wegenwerken op de Leien" })
        page.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Four articles with page 0 selected: the carousel's article is placed ahead of the
        // section's three.
        showsArticle(4, 0, "De werken duren tot het voorjaar.")
    }

    @Test
    fun aSelectedArticleOutsideTheListComesFirstInThePager() {
        // 103 is not in articleIds, so the pager is expected to put it first, giving three pages
        // with page 0 selected.
        nav.navigate(R.id.article_pager, bundleOf("articleIds" to arrayOf("101", "102"), "selectedArticleId" to "103"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        showsArticle(3, 0, "Zon en 20 graden dit weekend")
    }

    @Test
    fun anUnknownSectionShowsTheErrorScreenAndARetryLoadsOnceTheBackEndAnswers() {
        LoginTestSupport.waitFor(60) { text(openSection("onbekend", "Onbekend"), "Er ging iets mis") }
        val settings = activity.getSharedPreferences("app_settings", 0)
        // Keeps the working address, or null if none was stored, so it can be restored before the
        // retry.
        val contentBaseUrl = settings.getString("content_base_url", null)
        settings.edit().putString("content_base_url", "http://127.0.0.1:1/").commit()
        val feed = openSection("nieuws", "Nieuws")
        LoginTestSupport.waitFor(60) { text(feed, "Geen internetverbinding") }
        // Restores the working address before the retry, so the retry's load can reach the back
        // end.
        settings.edit().putString("content_base_url", contentBaseUrl).commit()
        ComposeTestSupport.click({ feed }, "Opnieuw proberen")
        LoginTestSupport.waitFor(60) { text(feed, "Rode Duivels winnen oefenmatch") }
    }

    @Test
    fun aFailedReloadKeepsTheLastTeasersAndFlagsTheError() {
        val feed = openSection("nieuws", "Nieuws")
        LoginTestSupport.waitFor(60) { text(feed, "Rode Duivels winnen oefenmatch") }
        // ViewModelProvider with the same owner returns the SectionViewModel instance the feed
        // already uses, so the reload below acts on the shown state.
        val viewModel = ViewModelProvider(current())[SectionViewModel::class.java]
        activity.getSharedPreferences("app_settings", 0).edit().putString("content_base_url", "http://127.0.0.1:1/").commit()
        viewModel.loadSectionFeed("nieuws")
        // Polls until the UI state carries the error flag. The three teasers from the first load
        // must remain, with loading ended.
        val state = LoginTestSupport.waitFor(60) { viewModel.getUiState().value.takeIf { it.error } }
        assertEquals(3, state.teasers.size)
        assertEquals(false, state.isLoading)
    }
}
