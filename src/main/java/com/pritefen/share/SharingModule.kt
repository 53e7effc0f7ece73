/*
 * Opens Android share targets for a React Native caller. share picks a route by type string and
 * builds a send or mailto intent whose text comes from getShareMessageFrom. launch then starts it
 * from the current activity when there is one. Social shares are pinned to one app package and
 * fall back to that app's Play Store page when no activity can take the intent.
 */
package com.pritefen.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import be.pellatix.android.news.mobilehln.R

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class SharingModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * React Native exposes the module to JavaScript under this name.
     */
    override fun getName(): String {
        return "SharingModule"
    }

    /**
     * Joins the optional message and url: message Hi and url x give "Hi \n x". A missing key adds
     * nothing, but the joining space stays.
     */
    private fun getShareMessageFrom(props: ReadableMap): String {
        val title = if (props.hasKey(KEY_MESSAGE)) {
            props.getString(KEY_MESSAGE) + " \n"
        } else {
            ""
        }

        val link = if (props.hasKey(KEY_URL)) {
            props.getString(KEY_URL)
        } else {
            ""
        }
        return "$title $link"
    }

    @ReactMethod
    fun share(type: String, props: ReadableMap) {
        // Any other type string is ignored without an error.
        when (type) {
            "twitter" -> shareViaSocialMedia(PACKAGE_NAME_TWITTER, props)
            "facebook" -> shareViaSocialMedia(PACKAGE_NAME_FACEBOOK, props)
            "whatsapp" -> shareViaSocialMedia(PACKAGE_NAME_WHATSAPP, props)
            "email" -> shareViaEmail(props)
        }
    }

    private fun launch(intent: Intent) {
        // Without a foreground activity the intent starts from the application context, which is
        // why every intent built here carries FLAG_ACTIVITY_NEW_TASK.
        if (this.reactApplicationContext.currentActivity != null) {
            val currentActivity = this.reactApplicationContext.currentActivity
            currentActivity?.startActivity(intent)
        } else {
            this.reactApplicationContext.startActivity(intent)
        }
    }

    private fun shareViaEmail(props: ReadableMap) {
        var emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, props.getString(KEY_MESSAGE))
        emailIntent.putExtra(Intent.EXTRA_TEXT, getShareMessageFrom(props))

        // The chooser lets the user pick the mail app, and the new-task flag goes on the chooser
        // because that is the intent actually started.
        emailIntent = Intent.createChooser(
            emailIntent, this.reactApplicationContext.getString(
                R.string.sendEmail
            )
        )
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launch(emailIntent)
    }

    private fun shareViaSocialMedia(packageName: String, props: ReadableMap) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, getShareMessageFrom(props))
            intent.putExtra(Intent.EXTRA_TITLE, props.getString("title"))
            intent.setPackage(packageName)
            launch(intent)
        } catch (e: ActivityNotFoundException) {
            launch(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Lets this module replace an already registered module of the same name.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_URL = "url"

        const val PACKAGE_NAME_TWITTER = "com.twitter.android"
        const val PACKAGE_NAME_FACEBOOK = "com.facebook.katana"
        const val PACKAGE_NAME_WHATSAPP = "com.whatsapp"
        const val PACKAGE_NAME_FACEBOOK_MESSENGER = "com.facebook.orca"
        const val PACKAGE_NAME_LINKEDIN = "com.linkedin.android"
    }
}
