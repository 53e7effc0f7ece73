package nl.garnolin.mcdpg.amalia.compose.embedwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A simple [FrameLayout] based container which holds a single embedded view.
 *
 * Via this wrapper, the [setEmbed] and [removeEmbed] functions can be called; [setEmbed]
 * detaches the view from any current parent before adding it.
 *
 * @param context the [Context] for the view
 * @param attrs the [AttributeSet] for the view.
 */
public class AmaliaEmbedViewWrapperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    public fun setEmbed(view: View) {
        // Keeps the container at a single child.
        removeEmbed()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
    }

    public fun removeEmbed() {
        removeAllViews()
    }
}
