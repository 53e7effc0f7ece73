/*
 * Keeps a single reusable composable lambda whose only job is to render
 * PreviewStyledSectionTitleString. While a trace is active, that call is bracketed by trace start
 * and end events. When the runtime reports no relevant change and allows skipping, the lambda
 * leaves the existing content in place instead of rendering again.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleStringKt` {
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1984216827,
      false) { p: Composer, changed: Int ->
    // skip only when nothing changed and the composer allows skipping
    if (changed and 0b1011 != 0b0010 || !p.skipping) {
      if (isTraceInProgress()) {
        // The trace key matches the one passed to composableLambdaInstance above, so both refer to
        // this one lambda.
        traceEventStart(-1984216827, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons${'$'}NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleStringKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleString.kt:15)")
      }
      PreviewStyledSectionTitleString()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Jumping to the group end keeps the previously composed output and avoids calling
      // PreviewStyledSectionTitleString again.
      p.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
