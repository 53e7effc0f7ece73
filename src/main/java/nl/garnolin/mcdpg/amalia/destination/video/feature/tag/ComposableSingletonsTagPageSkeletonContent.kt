/*
 * Keeps two composable lambdas as shared instances that draw placeholder content for lazy-list
 * items: one draws a hero section and the other a video tile for a given index. Both take their
 * data from SkeletonData, turn on skeleton mode in the target and give it a click callback that
 * does nothing. The tile lambda also tracks whether its index changed, so it can skip work when
 * nothing relevant differs.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.common.section.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoSquare
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData

/**
 * Holds the composable lambdas used by the tag page skeleton content as singletons.
 *
 * These lambdas render skeleton placeholders:
 * - a hero section skeleton, and
 * - video tile skeletons.
 *
 * @see SkeletonData for the data used in skeleton rendering
 */
internal object `ComposableSingletons$TagPageSkeletonContentKt` {
    /**
     * Item rendering a skeleton [HeroSection] for the keyword hero type.
     * Clicks on the skeleton are ignored.
     */
    @JvmField
    val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -721951887,
            false,
        ) { lis: LazyItemScope, it: Composer, flags: Int ->
            if (flags and 0x51 == 16 && it.skipping) {
                // Skips only when the flags masked with 0x51 equal 16 and the composer is
                // skipping. Any other flag pattern redraws the hero placeholder.
                it.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -721951887,
                    flags,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.feature.tag.ComposableSingletons\$TagPageSkeletonContentKt.lambda-1.<anonymous> (TagPageSkeletonContent.kt:21)",
                )
            }
            // Uses the keyword hero type for the placeholder data. The values 3128 and 4 after the
            // composer are constant flag values passed to HeroSection.
            HeroSection(
                heroData = SkeletonData.getSkeletonHeroData(HeroData.Type.Keyword),
                onVideoClicked = { _, _ -> },
                null,
                skeletonMode = true,
                it,
                3128,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Item rendering a skeleton [VideoSquare] for the given index.
     * Clicks on the skeleton are ignored.
     */
    @JvmField
    val `lambda-2`: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(
            903219928,
            false,
        ) { `$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int ->
            var `$dirty` = `$changed`
            // When the index's change bits under mask 0x70 are still zero, this asks the composer
            // whether index changed and records 32 if it did or 16 if not. For example, $changed 0
            // with a new index gives $dirty 32.
            if (`$changed` and 0x70 == 0) {
                `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16)
            }
            // Skips only when $dirty masked with 0x2d1 equals 0x90 and the composer is skipping. A
            // $dirty of 144 (128 plus 16) skips, while 32 from a changed index always redraws.
            if (`$dirty` and 0x2d1 == 0x90 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    903219928,
                    `$dirty`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.feature.tag.ComposableSingletons\$TagPageSkeletonContentKt.lambda-2.<anonymous> (TagPageSkeletonContent.kt:34)",
                )
            }
            // The index is used as the tile id. The flags shift $dirty right by 3, mask the result
            // with 14 and OR in 25024; for $dirty 32 this gives 4 and then 25028.
            VideoSquare(
                id = index,
                videoSquareData = SkeletonData.getSkeletonVideoSquareData(),
                onVideoClicked = { _, _ -> },
                null,
                skeletonMode = true,
                `$composer`,
                (`$dirty` shr 3 and 14) or 25024,
                8,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function4<LazyItemScope, Int, Composer, Int, Unit>
}
