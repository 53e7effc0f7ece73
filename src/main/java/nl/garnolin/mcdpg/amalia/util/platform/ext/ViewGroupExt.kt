/*
 * Extension helpers for Android view trees: forced measure and layout, flattening a hierarchy,
 * lookup that returns null instead of throwing, replacing children and rewriting layout params.
 * Every force-layout variant goes through the private helper, which sizes views to the parent's
 * last measured width and height, so the parent must be measured first.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

private fun forceLayout(view: View, parent: ViewGroup) {
    // Measure the view to exactly the parent's size and lay it out at the origin
    view.measure(
        View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

@Suppress("unused")
fun ViewGroup.forceLayoutChildren() {
    for (childIndex in 0 until childCount) {
        forceLayout(getChildAt(childIndex), this)
    }
}

/**
 * Force layout over the given children, sized to this [ViewGroup].
 *
 * @param children Children to force layout.
 */
@Suppress("unused")
fun ViewGroup.forceLayoutChildren(children: List<View>) {
    for (child in children) {
        forceLayout(child, this)
    }
}

/**
 * Depth-first: the receiver comes first, then the results for each child that is itself a
 * ViewGroup, in child order.
 */
fun ViewGroup.getAllViews(): List<View> =
    if (this.childCount == 0) mutableListOf<View>(this)
    else mutableListOf<View>(this).apply {
        for (i in 0 until this@getAllViews.childCount) {
            if (this@getAllViews.getChildAt(i) is ViewGroup) {
                addAll((this@getAllViews.getChildAt(i) as ViewGroup).getAllViews())
            }
        }
    }

/**
 * Gives null when there are no children or when the lookup throws.
 */
fun ViewGroup.getChildAtOrNull(index: Int): View? = try {
    if (childCount <= 0) null
    else getChildAt(index)
} catch (e: Exception) {
    null
}

fun ViewGroup.setChildView(view: View) {
    removeAllViews()
    addView(view)
}

/**
 * Lays out only this view, not its children; it does nothing while the parent is not a ViewGroup.
 */
fun View.forceLayoutChildren() {
    val parent = parent
    if (parent !is ViewGroup) return
    forceLayout(this, parent)
}

fun ViewGroup.updateLayoutParams(update: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    layoutParams = update(layoutParams!!)
}
