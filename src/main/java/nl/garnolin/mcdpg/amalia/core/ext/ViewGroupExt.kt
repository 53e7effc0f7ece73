/*
 * Layout helpers for ViewGroups that swap params or children, collect nested groups, and force
 * views to take the parent's measured size through forceLayout.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.view.View
import android.view.ViewGroup

internal inline fun ViewGroup.updateLayoutParams(update: (params: ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    layoutParams = update(layoutParams)
}

/**
 * Returns null for an empty group or when getChildAt throws for the index.
 */
internal fun ViewGroup.getChildAtOrNull(i: Int): View? = if (childCount > 0) {
    try {
        getChildAt(i)
    } catch (t: Exception) {
        null
    }
} else {
    null
}

internal fun ViewGroup.setChildView(view: View) {
    removeAllViews()
    addView(view)
}

/**
 * Returns this group followed, depth first, by every descendant that is itself a ViewGroup;
 * children that are not groups are not added.
 */
internal fun ViewGroup.getAllViews(): List<View> = if (childCount == 0) {
    mutableListOf<View>(this)
} else {
    mutableListOf<View>(this).apply {
        for (i in 0 until childCount) {
            if (getChildAt(i) is ViewGroup) {
                (getChildAt(i) as ViewGroup).getAllViews().let { addAll(it) }
            }
        }
    }
}

internal fun ViewGroup.forceLayoutChildren() {
    for (i in 0 until childCount) {
        forceLayout(getChildAt(i), this)
    }
}

internal fun ViewGroup.forceLayoutChildren(children: List<View>) {
    children.forEach {
        forceLayout(it, this)
    }
}

internal fun View.forceLayoutChildren() {
    val parentView = parent as? ViewGroup ?: return
    forceLayout(this, parentView)
}

/**
 * Measures with the parent's measured width and height as EXACTLY specs and places the view at
 * 0,0, so a parent not yet measured gives a 0 by 0 view.
 */
private fun forceLayout(view: View, parentView: ViewGroup) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(parentView.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(parentView.measuredHeight, View.MeasureSpec.EXACTLY),
    )

    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}
