/*
 * Looks up the app's launcher activity class through the package manager and builds an explicit
 * intent to it, returning null when there is none or the class cannot be loaded.
 */
package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import android.content.Intent

fun Context.getLauncherClass(): Class<*>? =
    try {
        packageManager.getLaunchIntentForPackage(applicationContext.packageName)
            ?.component
            ?.className
            ?.let {
                Class.forName(it)
            }
    } catch (e: Exception) {
        // Catch all exceptions here:
        // ClassNotFoundException (Class.forName())
        null
    }

fun Context.getLauncherIntent(): Intent? =
    getLauncherClass()?.let {
        Intent(this, it)
    }
