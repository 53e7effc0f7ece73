/*
 * Each test runs on a newly set up MainActivity and makes the native modules from its single
 * AppReactPackage on the current React context. `startJsApp` loads the app configuration first, as
 * JavaScript does. A module call's promise then fills a local variable that the test waits on.
 */
package com.pritefen.article

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.pritefen.AppReactPackage
import com.pritefen.MainActivity
import com.pritefen.configuration.ConfigurationModule
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.SectionRepository

/** JavaScript's calls of the app's "ArticleModule", as MainActivity's React package makes it. */
@RunWith(RobolectricTestRunner::class)
class ArticleModuleTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val react = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
    /**
     * Exactly one AppReactPackage is expected among the React instance's packages; `single` fails
     * otherwise.
     */
    private val modules = activity.getReactInstanceHolder().reactInstanceManager.packages
        .filterIsInstance<AppReactPackage>().single().createNativeModules(react)
    private val module = modules.filterIsInstance<ArticleModule>().single()

    /** The JS app loads the app configuration (with its remote feature switches) when it starts. */
    private fun startJsApp() {
        var loaded = false
        // The resolve callback sets the flag, and a rejection fails the test with its arguments.
        modules.filterIsInstance<ConfigurationModule>().single().getAppConfiguration(PromiseImpl({ loaded = true }, { throw AssertionError(it.toList().toString()) }))
        // The configuration load can be slow, so a wait argument of 60 is passed.
        LoginTestSupport.waitFor(60) { loaded.takeIf { it } }
    }

    @Test
    fun javascriptGetsTheOtherArticlesOfTheSectionAsPersonalCrossPromotion() {
        startJsApp()
        var promotions: ReadableArray? = null
        // The promotions arrive as the first argument of the resolve call.
        module.fetchPersonalizedCrossPromotion("102", "Nieuws", PromiseImpl({ promotions = it[0] as ReadableArray }, { throw AssertionError(it.toList().toString()) }))
        val result = LoginTestSupport.waitFor(60) { promotions }
        // For section "102", the other articles of the section come back in the order shown by
        // their titles.
        assertEquals(listOf("Nieuwe brug over de Schelde geopend", "Zon en 20 graden dit weekend"), (0 until result.size()).map { result.getMap(it)!!.getString("title") })
        // Each promotion URL is the section repository's base URL followed by `articles/<id>`; the
        // first is article 101.
        assertEquals(SectionRepository(activity).baseUrl() + "articles/101", result.getMap(0)!!.getString("url"))
    }
}
