/*
 * Hosts a native Android view taken from a pool inside Compose. One wrapper view is created and
 * remembered, then handed to AndroidView. The update block runs only when the key changes: it
 * returns the current child to the pool, borrows one for the new key, attaches it and schedules
 * relayouts. When the composable leaves composition, the dispose callback runs and the child goes
 * back to the pool.
 */
package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.compose.embedwrapper.AmaliaEmbedViewWrapperView
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren

@Composable
fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (T) -> Unit = {}
) {
    val context = LocalContext.current
    // The same wrapper instance is kept across recompositions, so the factory never builds a new
    // one.
    val view = remember { AmaliaEmbedViewWrapperView(context) }
    var embedView: T? by remember { mutableStateOf(null) }
    // Tracks the key of the attached child, so update only swaps views when the key really
    // changes.
    var embedViewKey: String? by remember { mutableStateOf(null) }

    // The Unit key means this effect starts once and its dispose block runs only when leaving
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            embedView?.let(onDisposeAction)
            view.returnEmbedView(embedView, viewPool)
        }
    }

    AndroidView(
        factory = { view },
        modifier = modifier,
        onReset = NoOpUpdate,
        onRelease = NoOpUpdate,
        update = {
            if (key != embedViewKey) {
                // The old child is detached and pooled before borrowing, so it is never attached
                // to two parents.
                view.returnEmbedView(embedView, viewPool)
                val borrowed = viewPool.borrowView(key) {
                    // Only called when the pool has nothing for this key; new views fill the
                    // wrapper.
                    createView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                embedView = borrowed as? T
                embedViewKey = key

                // Set the embedded native view as a child of the wrapper
                it.setEmbed(borrowed)

                // Request a re-layout of the embedded view's children
                borrowed.refresh()

                // Request a re-layout of the wrapper's children
                it.refresh()
            }
        }
    )
}

/**
 * The wrapper is cleared even when embed is null; the pool only receives non-null views.
 */
private fun AmaliaEmbedViewWrapperView.returnEmbedView(embed: View?, viewPool: MCDPGEmbedViewPool) {
    this.removeEmbed()
    embed?.also {
        viewPool.returnView(it)
    }
}

// Forces the children to be laid out again on the next frame
private fun View.refresh() {
    // Posting waits for the current layout pass to finish before forcing children to lay out
    // again.
    post { forceLayoutChildren() }
}
