/*
 * Attaches a native overlay usecase, built from the theme's primary and on-primary colors, to each
 * non-null source before handing it to the inherited video view. The player is also placed on the
 * overlay stack when the view is created.
 */
package nl.garnolin.mcdpg.overlay.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.ui.ext.getColorFromAttr
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import theme.ThemeAttr

/**
 * This view inherits from [ControlledVideoView][nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView],
 * places its player on the overlay stack and applies the overlay usecase, using the theme's
 * primary colors, to every source that is set.
 */
class OverlayControlledVideoView(context: Context, attrs: AttributeSet?) : ControlledVideoView(context, attrs) {

    init {
        // Runs once per view instance, before any source can be set, so every player this view
        // creates sits on the overlay stack.
        binding.videoview.setStackIndex(StackIndex.OVERLAY)
    }

    private fun withOverlayUsecase(source: VideoAmaliaMediaSource): VideoAmaliaMediaSource {
        // Colors are read from the theme on every call, so each source gets the theme's values at
        // the moment it is set.
        val colorPrimary = getColorFromAttr(context, ThemeAttr.colorPrimary)
        val colorOnPrimary = getColorFromAttr(context, ThemeAttr.colorOnPrimary)
        // The usecase is set on the given source object itself, and that same instance is
        // returned.
        source.setUsecase(NativeOverlayUsecase(colorPrimary, colorOnPrimary))
        return source
    }

    override fun setSource(
        source: VideoAmaliaMediaSource?,
        callback: SourceResolverCallback?,
    ) {
        // A null source skips the usecase step and is still passed to super, so clearing the
        // source keeps working.
        val wrappedSource = source?.let { withOverlayUsecase(it) }
        super.setSource(wrappedSource, callback)
    }
}
