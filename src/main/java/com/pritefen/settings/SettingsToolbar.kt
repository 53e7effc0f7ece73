/*
 * A Toolbar that shows its title in a child text view and can reset its navigation icon to one
 * fixed drawable.
 */
package com.pritefen.settings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import be.pellatix.android.news.mobilehln.R

class SettingsToolbar(
    context: Context,
    attrs: AttributeSet
) : Toolbar(context, attrs) {

    /**
     * Clears the built-in title so it is not drawn twice; the layout must contain setting_title,
     * or this call throws.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(null)
        findViewById<AppCompatTextView>(R.id.setting_title)!!
            .text = title
    }

    fun applyNavigationIcon() {
        navigationIcon =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.navigation_icon_regular,
                context.theme
            )
    }
}
