/*
 * Activity helpers that read intent extras lazily and search the views under the content root.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Only the content root and the nested ViewGroups that getAllViews collects are passed to the
 * filter.
 */
internal fun Activity.findViewsBySelector(filter: (View) -> Boolean): List<View> = getAndroidContentRoot()
    .getAllViews()
    .filter(filter)

/**
 * A missing extra, or one that is not a T, falls back to default; if that is null too, first
 * access throws with the key as message.
 */
internal inline fun <reified T : Any?> Activity.extra(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    (value as? T ?: default) ?: throw IllegalArgumentException(key)
}

internal inline fun <reified T : Any?> Activity.extraOrNull(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    value as? T ?: default
}

internal fun Activity.getAndroidContentRoot(): ViewGroup = findViewById<ViewGroup>(android.R.id.content)!!
