/*
 * Container layer for ad rendering, with the view held through a weak reference.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.ViewGroup
import java.lang.ref.WeakReference

data class ViewGroupLayer(
    val stackIndex: StackIndex,
    val viewGroup: WeakReference<ViewGroup>
)
