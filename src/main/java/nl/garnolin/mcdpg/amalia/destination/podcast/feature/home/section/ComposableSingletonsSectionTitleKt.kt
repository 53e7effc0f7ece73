/*
 * Provides one shared composable lambda that shows SectionTitle with a fixed Dutch heading. Trace
 * events are written around it only while tracing is on, and the call is skipped when nothing
 * changed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$SectionTitleKt` {
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(646572897,
      false) { p: Composer, changed: Int ->
    // skip only when nothing changed and the composer allows skipping
    if (changed and 0b1011 != 0b0010 || !p.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(646572897, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons${'$'}SectionTitleKt.lambda-1.<anonymous> (SectionTitle.kt:37)")
      }
      // The text is a fixed literal, so this lambda renders the same title on every run.
      SectionTitle("Nieuwe afleveringen")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping keeps the title composed earlier.
      p.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
