/*
 * Provides three shared composable item bodies that draw the show page's placeholder state: a hero
 * section, a section header without a link, and video tiles, all fed with data from SkeletonData.
 * Every click callback here does nothing, so tapping a placeholder has no effect. The first two
 * bodies follow a plain skip-or-emit pattern. The tile body also takes an item index, records
 * whether that index changed, and uses it both to decide skipping and to pass it on to
 * VideoSquare.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import m0.o_2

import nl.garnolin.mcdpg.amalia.destination.video.common.section.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoSquare
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

internal object `ComposableSingletons$ShowPageSkeletonContentKt` {
    // Skeleton hero section
    internal val `lambda-1`: (o_2, Composer, Int) -> Unit = composableLambdaInstance(-1248853986, false) { scope: o_2, composer: Composer, changed: Int ->
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(-1248853986, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show.ComposableSingletons\$ShowPageSkeletonContentKt.lambda-1.<anonymous> " +
                        "(ShowPageSkeletonContent.kt:22)")
            }
            HeroSection(SkeletonData.getSkeletonHeroData(HeroData.Type.Show), { _: NavLink, _: ItemClickData ->
                // No-op
            }, null, true, composer, 3128, 4)
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (o_2, Composer, Int) -> Unit

    // Skeleton section header
    internal val `lambda-2`: (o_2, Composer, Int) -> Unit = composableLambdaInstance(98546375, false) { scope: o_2, composer: Composer, changed: Int ->
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(98546375, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show.ComposableSingletons\$ShowPageSkeletonContentKt.lambda-2.<anonymous> " +
                        "(ShowPageSkeletonContent.kt:30)")
            }
            SectionHeader(SkeletonData.getSkeletonSectionHeaderData(hasLink = false), { it: NavLink ->
                // No-op
            }, true, composer, 440, 0)
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (o_2, Composer, Int) -> Unit

    // Skeleton video tiles
    internal val `lambda-3`: (o_2, Int, Composer, Int) -> Unit = composableLambdaInstance(1373326167, false) { scope: o_2, index: Int, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 112) == 0) {
            // When the caller has not said whether index changed (the bits under 112 are zero),
            // the composer is asked: 32 marks it changed and 16 marks it unchanged.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 721) == 144 && composer.skipping) {
            // Skips only when index is unchanged and the masked flags equal 144. For example,
            // changed = 128 with the same index gives dirty = 144, so it can skip. A new index
            // gives 160, and 160 and 721 = 128, so the tile is drawn again.
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(1373326167, dirty, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show.ComposableSingletons\$ShowPageSkeletonContentKt.lambda-3.<anonymous> " +
                        "(ShowPageSkeletonContent.kt:41)")
            }
            // The index flags are shifted down into the slot VideoSquare reads for its first
            // argument: dirty = 144 gives 144 shr 3 = 18, and 18 and 14 = 2, which is OR-ed into
            // the fixed flags.
            VideoSquare(index, SkeletonData.getSkeletonVideoSquareData(), { _: NavLink, _: ItemClickData ->
                // No-op
            }, null, true, composer, 25024 or (dirty shr 3 and 14), 8)
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (o_2, Int, Composer, Int) -> Unit
}
