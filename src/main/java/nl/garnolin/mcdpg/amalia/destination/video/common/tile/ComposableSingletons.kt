/*
 * Holds one shared composable lambda per tile preview, each stored in its own nested object so
 * callers reuse one instance instead of building a new one. Every lambda takes the same path: skip
 * when the composer allows it, otherwise open a trace section if tracing is on, call one tile
 * composable with fixed mock arguments, then close the section. Entries elsewhere in this package,
 * such as the home video poster browser component, read these fields directly.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

/**
 * Singleton composable lambdas used by the tile previews.
 */
public object ComposableSingletons {
    /**
     * Wraps the podcast show preview, and the key given to composableLambdaInstance is repeated in
     * traceEventStart so both calls name the same group.
     */
    public object NldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewPodcastShowKt {
        /**
         * The lambda is created untracked and captures no outer values; it is built once, when
         * this object is first accessed.
         */
        internal val `lambda-1`: (Composer, Int) -> Unit =
            composableLambdaInstance(
            /* key = */ 670073693,
            /* tracked = */ false
            ) { composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if (changed and 0b1011 == 2 && composer.skipping) {
                // For example, changed = 2 gives 2 and 0b1011 = 2, so with composer.skipping true
                // the whole group is skipped; changed = 0 gives 0, so the body runs.
                composer.skipToGroupEnd()
            } else {
                // The start call and the end call are each guarded by their own isTraceInProgress
                // check, so no tracing work is done while tracing is off.
                if (isTraceInProgress()) traceEventStart(670073693, changed, -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.tile.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewPodcastShowKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewPodcastShow.kt:14)")
                // Calls the preview with the outer composer, so it composes inside this lambda's
                // group.
                nl.garnolin.mcdpg.amalia.destination.video.common.tile.PreviewPodcastShow(composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            }
        } as (Composer, Int) -> Unit
    }

    public object NldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoPosterKt {
        internal val `lambda-1`: (Composer, Int) -> Unit =
            composableLambdaInstance(
            /* key = */ 1969717389,
            /* tracked = */ false
            ) { composer: Composer, changed: Int ->
            if (changed and 0b1011 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(1969717389, changed, -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.tile.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoPosterKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoPoster.kt:14)")
                // Same skip, trace and call sequence as the podcast preview, here wrapping
                // PreviewHomeVideoPoster under its own key.
                nl.garnolin.mcdpg.amalia.destination.video.common.tile.PreviewHomeVideoPoster(composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            }
        } as (Composer, Int) -> Unit
    }

    public object ShowPosterKt {
        internal val `lambda-1`: (Composer, Int) -> Unit =
            composableLambdaInstance(
            /* key = */ -95890759,
            /* tracked = */ false
            ) { composer: Composer, changed: Int ->
            if (changed and 0b1011 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(-95890759, changed, -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.tile.ComposableSingletons\$ShowPosterKt.lambda-1.<anonymous> (ShowPoster.kt:75)")
                // ShowPoster gets index 0, the new poster mock and a click handler that ignores
                // both of its arguments, with null and false filling the next two parameters.
                nl.garnolin.mcdpg.amalia.destination.video.common.tile.ShowPoster(
                    0,
                    VideoCommonMockData.VideoPoster.new,
                    { _, _ -> },
                    null,
                    false,
                    composer,
                    454,
                    24
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as (Composer, Int) -> Unit
    }

    public object PodcastShowKt {
        internal val `lambda-1`: (Composer, Int) -> Unit =
            composableLambdaInstance(
            /* key = */ -1400530958,
            /* tracked = */ false
            ) { composer: Composer, changed: Int ->
            if (changed and 0b1011 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(-1400530958, changed, -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.tile.ComposableSingletons\$PodcastShowKt.lambda-1.<anonymous> (PodcastShow.kt:87)")
                // PodcastShow takes only three arguments before the composer: index 0, the home
                // podcast show mock data and a handler that ignores its arguments.
                nl.garnolin.mcdpg.amalia.destination.video.common.tile.PodcastShow(
                    0,
                    HomeMockData.podcastShowData,
                    { _, _ -> },
                    composer,
                    454
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as (Composer, Int) -> Unit
    }

    public object VideoTileKt {
        internal val `lambda-1`: (Composer, Int) -> Unit =
            composableLambdaInstance(
            /* key = */ -191282195,
            /* tracked = */ false
            ) { composer: Composer, changed: Int ->
            if (changed and 0b1011 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(-191282195, changed, -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.tile.ComposableSingletons\$VideoTileKt.lambda-1.<anonymous> (VideoTile.kt:83)")
                // first() throws NoSuchElementException if responsiveVideoDataList is empty, and
                // the throw happens when this lambda composes, not when the object loads.
                nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile(
                    0,
                    ProductionMockData.responsiveVideoDataList.first(),
                    { _, _ -> },
                    null,
                    false,
                    composer,
                    454,
                    24
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as (Composer, Int) -> Unit
    }
}
