/*
 * Keeps one shared ad renderer view attached to the registered container with the highest z-index.
 * Containers sit in a sorted map keyed by StackIndex.zIndex and are held through weak references.
 * Adding or popping a layer ends in rebind, which takes the renderer off its old parent, clears
 * the top container, adds the renderer there and binds it to the player manager. The renderer is
 * created on first use and reused after that, and friendly obstructions come from its skin plus
 * its skin container.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.ads.view.AdRenderer
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaNoSuchElementException

class AdViewStackManager(
    private val playerManager: PlayerManager,
    private val monitor: Monitor
) {

    /**
     * Keyed by zIndex, so lastKey() is always the topmost layer and each zIndex holds at most one
     * layer.
     */
    private val stack: SortedMap<Int, ViewGroupLayer> = sortedMapOf()
    private var adRenderer: AdRenderer? = null

    private fun getTopViewGroup(): ViewGroup? {
        return if (stack.size > 0) {
            val key = stack.lastKey()
            // Gives null once the weak reference has been cleared, and rebind then does nothing.
            stack[key]?.viewGroup?.get()
        } else null
    }

    private fun rebind() {
        // With an empty stack or a cleared view, the renderer stays in whatever parent it already
        // has.
        val viewGroup = getTopViewGroup() ?: return
        val adRenderer = getAdRenderer()

        // Check if the adRenderer already has a parent,
        // and detach it in that case to avoid crashes
        adRenderer.parent.let { parent ->
            (parent as? ViewGroup)?.removeView(adRenderer)
        }

        // Clears every child of the target container, not only an earlier renderer.
        viewGroup.removeAllViews()
        viewGroup.addView(adRenderer)
        viewGroup.forceLayoutChildren()

        adRenderer.bind(playerManager)
    }

    fun addToStack(index: StackIndex, viewGroup: ViewGroup) {
        // A second add at the same zIndex keeps the first view and ignores the new one, but rebind
        // still runs.
        if (!stack.containsKey(index.zIndex)) {
            stack[index.zIndex] = ViewGroupLayer(
                stackIndex = index,
                viewGroup = WeakReference(viewGroup)
            )
        }
        rebind()
    }

    /**
     * Retrieves the external view controls set on the adSkin, plus the adSkin container itself.
     */
    fun getFriendlyObstructions(): List<FriendlyObstruction> {
        val adSkinContainer = getAdSkinContainer()
        val adSkin = getAdSkin()
        val adSkinFriendlyObstructions = adSkin?.provideFriendlyObstructions() ?: emptyList()
        val adSkinContainerObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(
            adSkinContainer,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players container for its controls"
        )
        return adSkinFriendlyObstructions + adSkinContainerObstruction
    }

    /**
     * Drops the highest-zIndex layer; on an empty stack, lastKey() throws, and the error goes to
     * the monitor instead of the caller.
     */
    fun popLast() {
        try {
            stack.remove(stack.lastKey())
        } catch (e: NoSuchElementException) {
            monitor.sendException(
                AmaliaNoSuchElementException(
                    message = e.message ?: ""
                )
            )
        }
        // Popping the last layer makes rebind return early, which leaves the renderer in the
        // container that was just popped.
        rebind()
    }

    private fun getAdSkin(): AdSkin? = getAdRenderer().getAdSkin()

    private fun getAdSkinContainer(): FrameLayout = getAdRenderer().getAdSkinContainer()

    fun getAdOverlayContainer(): ViewGroup = getAdRenderer().binding.adOverlayContainer

    /**
     * Creates the renderer with the SDK context on the first call and returns that same instance
     * on later calls.
     */
    fun getAdRenderer(): AdRenderer {
        val renderer = adRenderer
        return if (renderer != null) {
            renderer
        } else {
            val newAdRenderer = AdRenderer(AmaliaSdk.context)
            adRenderer = newAdRenderer
            newAdRenderer
        }
    }
}
