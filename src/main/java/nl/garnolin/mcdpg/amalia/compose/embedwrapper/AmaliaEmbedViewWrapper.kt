/*
 * Shows a view borrowed from a pool inside Compose. A remembered AmaliaEmbedViewWrapperView is
 * handed to AndroidView as its container. On each update where the key has changed, the old view
 * is removed and returned, and the view for the new key is borrowed and embedded. Remembered
 * states keep the current view and key across recompositions.
 */
package nl.garnolin.mcdpg.amalia.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren

@Composable
public fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (T) -> Unit = {},
) {
    val context = LocalContext.current
    // Remembered so the factory hands AndroidView the same container on every recomposition.
    val view = remember { AmaliaEmbedViewWrapperView(context) }
    val embedView: MutableState<T?> = remember { mutableStateOf(null) }
    val embedViewKey: MutableState<String?> = remember { mutableStateOf(null) }

    DisposableEffect(Unit) {
        onDispose {
            embedView.value?.let { onDisposeAction(it) }
            // onDisposeAction runs before the view is detached and handed back to the pool.
            view.returnEmbedView(embedView, viewPool)
        }
    }

    AndroidView(
        modifier = modifier,
        factory = remember(view) { { _: Context -> view } },
        update = {
            // Only swap the embedded view when the key changes
            if (key == embedViewKey.value) {
                return@AndroidView
            }

            view.returnEmbedView(embedView, viewPool)

            val poolView = viewPool.borrowView(key) {
                createView(context).also { it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
            }
            @Suppress("UNCHECKED_CAST")
            embedView.value = poolView as? T
            embedViewKey.value = key

            it.setEmbed(poolView)
            poolView.refresh()
            it.refresh()
        },
    )
}

private fun <T : View> AmaliaEmbedViewWrapperView.returnEmbedView(
    embedView: MutableState<T?>,
    pool: MCDPGEmbedViewPool,
) {
    removeEmbed()
    embedView.value?.let { pool.returnView(it) }
}

/**
 * post defers the relayout until after the current update has returned.
 */
private fun View.refresh() {
    post {
        forceLayoutChildren()
    }
}
