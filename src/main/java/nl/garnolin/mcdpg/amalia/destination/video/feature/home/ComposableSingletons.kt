/*
 * Holds one cached composable lambda per lazy-list item body, for the home page content and for
 * its loading skeleton. Each field is built once by composableLambdaInstance with a fixed key, so
 * the lazy list receives the same instance on every recomposition instead of a new lambda. Every
 * body runs the same steps in order: skip when allowed, open a trace event if tracing is active,
 * emit its content, then close the trace event.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import k0.j1_2
import k0.k_2
import k0.m1_2
import k0.w1_2

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.common.section.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData

import r1.b1_2

/**
 * Holds the single item body used by the loaded home page content.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$HomePageContentKt` {
    /**
     * The key passed here is reused as the trace event key below. Passing false for tracking suits
     * a lambda that captures no values.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -755974004,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            // skipToGroupEnd must be called when skipping, so the composer moves past the slots
            // this group already holds.
            composer.skipToGroupEnd()
            // Returning before the trace block means no traceEventEnd is issued without a matching
            // start.
            return@composableLambdaInstance
        }
        // Trace markers are emitted only while a trace is being recorded; the string names the
        // source location shown in the trace.
        if (isTraceInProgress()) {
            traceEventStart(
                -755974004,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageContentKt.lambda-1.<anonymous> (HomePageContent.kt:65)"
            )
        }
        // Passes Modifier.amaliaPlatformSpacing(), wrapped by w1_2, to m1_2 together with the
        // composer; the trailing 0 is the change-flag argument.
        m1_2.a(
            w1_2.a(Modifier.amaliaPlatformSpacing()),
            composer,
            0
        )
        // This uses the same guard as traceEventStart, so start and end calls stay paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
}

/**
 * Holds the five placeholder item bodies shown while the home page is loading. Four of them feed
 * SkeletonData to a section composable with isSkeleton set to true. One applies the skeleton
 * modifier directly.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$HomePageSkeletonContentKt` {
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1654543465,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1654543465,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageSkeletonContentKt.lambda-1.<anonymous> (HomePageSkeletonContent.kt:32)"
            )
        }
        // A Featured-type hero placeholder. onAction ignores both of its arguments, so
        // interactions with the skeleton do nothing.
        HeroSection(
            data = SkeletonData.getSkeletonHeroData(HeroData.Type.Featured),
            modifier = null,
            isSkeleton = true,
            onAction = { _, _, -> },
            composer = composer,
            changed = 3128,
            changed1 = 4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A header placeholder built with hasAction = false, so its skeleton data has no action.
     * lambda_5 is the same header with an action.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1665584000,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1665584000,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageSkeletonContentKt.lambda-2.<anonymous> (HomePageSkeletonContent.kt:39)"
            )
        }
        SectionHeader(
            data = SkeletonData.getSkeletonSectionHeaderData(
                hasAction = false
            ),
            onAction = {},
            isSkeleton = true,
            composer = composer,
            changed = 440,
            changed1 = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A carousel placeholder made of show posters.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1834727775,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1834727775,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageSkeletonContentKt.lambda-3.<anonymous> (HomePageSkeletonContent.kt:46)"
            )
        }
        CarouselSection(
            data = CarouselData(SkeletonData.getSkeletonShowPosterData(6)),
            modifier = null,
            isSkeleton = true,
            onAction = { _, _, -> },
            composer = composer,
            changed = 3128,
            changed1 = 4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A placeholder block that uses no skeleton data. It is shaped only through its Modifier chain
     * and passed to k_2.a.
     */
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        2003871550,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2003871550,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageSkeletonContentKt.lambda-4.<anonymous> (HomePageSkeletonContent.kt:55)"
            )
        }
        k_2.a(
            j1_2.o(j1_2.n(Modifier, 0.0f, 1, null), 128.dp)
                .skeleton(
                    b1_2.a(),
                    isSkeleton = true
                ),
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A second header placeholder, this time with hasAction = true, so its skeleton data includes
     * an action.
     */
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -2121951971,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2121951971,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.feature.home.ComposableSingletons\$HomePageSkeletonContentKt.lambda-5.<anonymous> (HomePageSkeletonContent.kt:67)"
            )
        }
        SectionHeader(
            data = SkeletonData.getSkeletonSectionHeaderData(hasAction = true),
            onAction = {},
            isSkeleton = true,
            composer = composer,
            changed = 440,
            changed1 = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
}
