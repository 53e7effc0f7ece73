/*
 * Tracks texture views by z-index and points the player at the topmost one. Layers sit in a sorted
 * map keyed by StackIndex.zIndex and are held through weak references. addToStack and popLast both
 * end in rebind, which assigns the top view to playerManager.player. Factory supplies the monitor,
 * so callers pass only a player manager.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaNoSuchElementException

class TextureViewStackManager(
    private val playerManager: PlayerManager,
    private val monitor: Monitor
) {

    class Factory(private val monitor: Monitor) {
        fun create(playerManager: PlayerManager) = TextureViewStackManager(
            playerManager = playerManager,
            monitor = monitor
        )
    }

    private val stack: SortedMap<Int, TextureViewLayer> = sortedMapOf()

    private fun getTopTextureView(): TextureView? {
        return if (stack.isNotEmpty()) {
            stack[stack.lastKey()]?.textureView?.get()
        } else null
    }

    fun addToStack(index: StackIndex, textureView: TextureView) {
        // If a layer already holds this zIndex, the first view stays registered.
        if (!stack.containsKey(index.zIndex)) {
            stack[index.zIndex] = TextureViewLayer(
                stackIndex = index,
                textureView = WeakReference(textureView)
            )
        }
        rebind()
    }

    fun popLast() {
        try {
            // On an empty stack, the exception goes to the monitor and rebind still runs.
            stack.remove(stack.lastKey())
        } catch (e: NoSuchElementException) {
            monitor.sendException(
                AmaliaNoSuchElementException(
                    message = e.message ?: ""
                )
            )
        }
        rebind()
    }

    fun rebind() {
        // Does nothing if the top view has been cleared or no player exists yet; because it is
        // public, it can be called again later.
        val textureView = getTopTextureView() ?: return
        val player = playerManager.player ?: return
        player.textureView = textureView
    }
}
