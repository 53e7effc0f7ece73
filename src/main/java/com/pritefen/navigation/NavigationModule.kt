/*
 * Bridges React Native calls to native navigation. Most methods look up the current activity, do
 * nothing without one, and post nav-host or dialog work to its UI thread. Article taps are not
 * navigated here; they are emitted on a companion shared flow for collectors of onArticleTap. The
 * companion also builds intents for the consent privacy screen, carrying either a push payload or
 * the current activity's link data and extras.
 */
package com.pritefen.navigation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import browser.BrowserLauncher
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.deeplink.PushPayload
import com.pritefen.settings.SettingsActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import push.PushPayloadIntents

class NavigationModule(
    val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    @ReactMethod
    fun hideImageGallery() {
        val activity = reactContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigateUp()
            }
        }
    }

    @ReactMethod
    fun navigateToWeather() {
        val activity = reactContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                val nav =
                    Navigation.findNavController(
                        activity,
                        R.id.nav_host_fragment_activity_main,
                    )
                val title = reactContext.getString(R.string.weather_section_title)
                // The weather screen receives a fixed key and a localized title as its arguments.
                val args = bundleOf("key" to "weather", "title" to title)
                nav.navigate(R.id.weather_section_screen, args)
            }
        }
    }

    @ReactMethod
    fun openArticles(
        list: ReadableArray,
        activeIndex: Int = 0,
    ) {
        try {
            // The active URL is read before filtering, so it keeps its unfiltered position: with
            // ["a", "", "c"] and index 2, activeUrl is "c" and passedUrls is [a, c].
            val activeUrl = list.getString(activeIndex)
            val passedUrls = ArrayList<String>()
            for (i in 0..<list.size()) {
                // Null or empty entries are dropped, so the emitted list can be shorter than the
                // input.
                if (!list.getString(i).isNullOrEmpty()) {
                    passedUrls.add(list.getString(i))
                }
            }

            val activity = currentActivity as? AppCompatActivity
            // Emission waits until the activity is at least CREATED; if the current activity is
            // not an AppCompatActivity, nothing is emitted.
            activity?.lifecycleScope?.launchWhenCreated {
                onArticleTapSharedFlow.emit(Pair(activeUrl, passedUrls))
            }
        } catch (e: Exception) {
            // Errors are logged and recorded in Crashlytics instead of being propagated back to
            // JavaScript.
            e.printStackTrace()
            FirebaseCrashlytics
                .getInstance()
                .recordException(e)
        }
    }

    @ReactMethod
    fun openInAppBrowser(
        url: String,
        worldKey: String,
    ) {
        // The activity only gates the call; the browser is opened with the React context.
        if (reactContext.currentActivity != null) {
            BrowserLauncher.open(
                url,
                worldKey,
                reactContext,
            )
        }
    }

    @ReactMethod
    fun showImageGallery(imageProperties: ReadableMap) {
        val activity = reactContext.currentActivity
        activity?.runOnUiThread {
            // The ReadableMap is converted unchanged into the gallery destination's argument
            // bundle.
            Navigation
                .findNavController(activity, R.id.nav_host_fragment_activity_main)
                .navigate(R.id.image_gallery_viewer, Arguments.toBundle(imageProperties))
        }
    }

    @ReactMethod
    fun showOkMessage(
        title: String,
        msg: String,
    ) {
        // The dialog is built on the captured activity, but the UI-thread post re-reads
        // currentActivity and is skipped if it has since become null.
        reactContext.currentActivity?.let { currentActivity ->
            reactContext.currentActivity?.runOnUiThread {
                val dialog = AlertDialog.Builder(currentActivity).create()
                // Not cancelable, so only the OK button dismisses the dialog.
                dialog.setCancelable(false)
                dialog.setTitle(title)
                dialog.setMessage(msg)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Pops one level in the main nav host on the UI thread, the same as hideImageGallery.
     */
    private fun navigateUp() {
        val activity = reactContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                val navController =
                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                navController?.navigateUp()
            }
        }
    }

    override fun getName(): String = "NavigationModule"

    @ReactMethod
    fun openSettingsScreen() {
        // Started from the application context, with no current-activity check.
        SettingsActivity.start(reactApplicationContext)
    }

    companion object {
        /**
         * Created with no replay and no buffer: emit suspends until every current collector takes
         * the value, and a tap emitted with no collector is lost.
         */
        private val onArticleTapSharedFlow =
            MutableSharedFlow<Pair<String, List<String>>>()

        val onArticleTap: SharedFlow<Pair<String, List<String>>> = onArticleTapSharedFlow.asSharedFlow()

        fun createConsentPrivacyIntent(
            data: PushPayload,
            context: Context,
        ): Intent {
            val intent = Intent(context, ConsentPrivacyActivity::class.java)
            // Stores the push payload in the intent for the consent privacy screen.
            PushPayloadIntents.put(intent, data)
            return intent
        }

        fun restartConsentPrivacy(activity: Activity) {
            // The current activity finishes before the new one starts; the new intent copies the
            // old intent's data URI and extras, falling back to an empty bundle when the old
            // intent has no extras.
            activity.finish()
            activity.startActivity(
                Intent(activity, ConsentPrivacyActivity::class.java)
                    .addFlags(0)
                    .apply {
                        data = activity.intent?.data
                        putExtras(activity.intent?.extras ?: Bundle.EMPTY)
                    },
            )
        }
    }
}
