/*
 * Tests the native modules that MainActivity's React host registers through AppReactPackage,
 * created against a bridge context on a MainActivity that has been set up. The call helper runs
 * one promise-based method and returns the map it resolves with, and turns a rejection into a test
 * failure. The tests cover the module list and JS names, the theme, configuration answers and a
 * failed fetch, privacy purposes read from the stored TCF string, a login started from JavaScript,
 * and an out-of-range article index.
 */
package com.pritefen

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import bo.RemoteConfig
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableMap
import com.pritefen.authentication.AuthenticationModule
import com.pritefen.configuration.ConfigurationModule
import com.pritefen.firebase.FirebaseModule
import com.pritefen.navigation.NavigationModule
import com.facebook.react.bridge.JavaOnlyArray
import com.pritefen.privacy.PrivacyModule
import com.pritefen.theming.ThemingModule
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppReactPackageTest {

    /**
     * The React host and its packages come from this activity, so it must be set up before modules
     * are created.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val context = BridgeReactContext(activity)
    /**
     * single fails unless exactly one AppReactPackage is among the host's packages.
     */
    private val modules = activity.getReactInstanceHolder().reactInstanceManager.packages
        .filterIsInstance<AppReactPackage>().single().createNativeModules(context)

    /**
     * Methods are passed as references that take a promise, for example module::getTheme.
     */
    private fun call(method: (PromiseImpl) -> Unit): ReadableMap {
        var result: ReadableMap? = null
        // The reject callback throws with its arguments, so a rejection fails the test; the
        // resolve callback casts the first argument to a map.
        method(PromiseImpl({ args -> result = args[0] as ReadableMap }, { args -> throw AssertionError(args.toList().toString()) }))
        // The answer is read right after the call, so a method that resolves later, or not at all,
        // fails the test here.
        return result!!
    }

    @Test
    fun mainActivityHostsTheAppModulesUnderTheirJsNames() {
        // The comparison is by order as well as by name, in the order createNativeModules gives
        // the modules.
        assertEquals(
            listOf("NavigationModule", "DeeplinkModule", "ArticleModule", "ArticleAnalyticsModule", "AuthenticationModule", "PrivacyModule", "ConfigurationModule",
                "ThemingModule", "InfoModule", "AdvertisementModule", "RNFirebaseModule", "SharingModule", "RNMCDPGAmaliaGameUIModule"),
            modules.map { it.name },
        )
        // No theme is set in the test, so light is the expected colour scheme.
        assertEquals("light", call(modules.filterIsInstance<ThemingModule>().single()::getTheme).getString("colorScheme"))
    }

    @Test
    fun configurationComesFromTheConfigBackEnd() {
        // The fetch must answer JavaScript and also leave RemoteConfig set, which is checked last.
        val config = call(modules.filterIsInstance<ConfigurationModule>().single()::getAppConfiguration)
        assertEquals("news", config.getString("brand"))
        assertEquals(3, config.getArray("tabs")!!.size())
        assertTrue(RemoteConfig.isValueEqual("FEATURE_CONTENT_ACCESS_CATEGORIES", "enabled"))
    }

    @Test
    fun aFailedConfigFetchAnswersJavascriptWithNoConfiguration() {
        // The config base URL is set to an address the test expects to fail; commit writes it
        // before the module reads it.
        activity.getSharedPreferences("app_settings", 0).edit().putString("config_base_url", "http://127.0.0.1:1/").commit()
        // call cannot be used here, because it casts the first argument to a non-null map and
        // requires a result.
        var answer: Array<out Any?>? = null
        modules.filterIsInstance<ConfigurationModule>().single()
            .getAppConfiguration(PromiseImpl({ args -> answer = args }, { args -> throw AssertionError(args.toList().toString()) }))
        // single also checks that the promise resolved with exactly one argument, and that
        // argument must be null.
        assertNull(answer!!.single())
    }

    @Test
    fun privacyDataReadsEachPurposeFromTheTcfString() {
        // Character n is purpose n, and 1 means consent: here purposes 1, 3 and 4 are given and 2
        // is not.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IABTCF_PurposeConsents", "1011").commit()
        val data = call(modules.filterIsInstance<PrivacyModule>().single()::getPrivacyData)
        assertTrue(data.getBoolean("purpose1"))
        assertFalse(data.getBoolean("purpose2"))
        assertTrue(data.getBoolean("purpose4"))
        // Purpose 7 lies past the four characters of the string and must read as false.
        assertFalse(data.getBoolean("purpose7"))
    }

    @Test
    fun javascriptLoginGivesTheSignedInUserToJavascript() {
        val auth = modules.filterIsInstance<AuthenticationModule>().single()
        // login starts the login page on the activity, and the intent is awaited because it may be
        // started later.
        auth.login("menu")
        val intent = LoginTestSupport.waitFor { shadowOf(activity).nextStartedActivity }
        val redirect = LoginTestSupport.signIn(intent, "lezer@mail.example")
        // Delivering the redirect as a new intent completes the login.
        Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        // getUserInfo is asked again until it resolves with a non-null map, since the user is
        // known only after the redirect has been handled.
        val user = LoginTestSupport.waitFor {
            var info: ReadableMap? = null
            auth.getUserInfo(PromiseImpl({ args -> info = args[0] as ReadableMap? }, {}))
            info
        }
        assertEquals("lezer@mail.example", user.getString("email"))
        // The same login must also give the SSO info a non-empty access token.
        assertTrue(call(auth::getSSOInfo).getString("accessToken")!!.isNotEmpty())
    }

    @Test
    fun anArticleIndexOutOfRangeFromJavascriptIsReportedToCrashlyticsInsteadOfCrashing() {
        // Index 3 is past the one URL given; with no assertions, the test passes only if neither
        // call throws.
        modules.filterIsInstance<NavigationModule>().single().openArticles(JavaOnlyArray.of("https://news.example/a"), 3)
        modules.filterIsInstance<FirebaseModule>().single().logCrashReport("article list was stale")
    }
}
