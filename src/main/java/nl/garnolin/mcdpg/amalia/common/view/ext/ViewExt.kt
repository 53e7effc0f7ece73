/*
 * Extension helpers for Android views: one detaches a view from its parent, and the other three
 * hand the call straight to the ui.ext functions of the same name, imported under ui-prefixed
 * aliases.
 */
package nl.garnolin.mcdpg.amalia.common.view.ext

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import nl.garnolin.mcdpg.amalia.ui.ext.clear as uiClear
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl as uiLoadUrl
import nl.garnolin.mcdpg.amalia.ui.ext.setMaxLinesByHeight as uiSetMaxLinesByHeight

/**
 * Removes this view from its parent, if it has one.
 */
fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Delegates to the ui.ext loadUrl with the same receiver and url.
 */
internal fun ImageView.loadUrl(url: String) = uiLoadUrl(url)

/**
 * Delegates to the ui.ext clear on this image view.
 */
internal fun ImageView.clear() = uiClear()

/**
 * Delegates to the ui.ext setMaxLinesByHeight on this text view.
 */
internal fun TextView.setMaxLinesByHeight() = uiSetMaxLinesByHeight()
