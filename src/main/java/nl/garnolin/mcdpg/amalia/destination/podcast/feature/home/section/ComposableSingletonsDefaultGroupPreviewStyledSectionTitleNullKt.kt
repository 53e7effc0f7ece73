/*
 * Holds one shared composable lambda that draws PreviewStyledSectionTitleNull, emitting trace
 * start and end events around that call only while a trace is running. The lambda is built once,
 * when the object is initialised, and every reader of lambda-1 gets that same instance. Each time
 * the runtime invokes it, the lambda either renders the preview or skips its group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNullKt` {
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1564328231,
      false) { p: Composer, changed: Int ->
    // skip only when nothing changed and the composer allows skipping
    if (changed and 0b1011 != 0b0010 || !p.skipping) {
      if (isTraceInProgress()) {
        // The same key given to composableLambdaInstance is reused here, so this trace event lines
        // up with that lambda.
        traceEventStart(-1564328231, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons${'$'}NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNullKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNull.kt:15)")
      }
      PreviewStyledSectionTitleNull()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // On a skip, skipToGroupEnd moves the composer past this group, so whatever the group
      // emitted last time stays as it is without calling the preview again.
      p.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
