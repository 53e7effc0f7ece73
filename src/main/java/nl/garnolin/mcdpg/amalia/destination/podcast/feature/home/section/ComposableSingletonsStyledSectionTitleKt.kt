/*
 * Holds two shared composable lambdas that each render StyledSectionTitle with false as the second
 * argument: lambda-1 passes a null title inside a size-constrained Box, and lambda-2 passes a
 * literal string directly. Both follow the same pattern. They check whether the call can be
 * skipped, write trace events only while tracing is on, and otherwise jump to the end of their
 * group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$StyledSectionTitleKt` {
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1461248576,
      false) { p: Composer, changed: Int ->
    // skip only when nothing changed and the composer allows skipping
    if (changed and 0b1011 != 0b0010 || !p.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1461248576, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons${'$'}StyledSectionTitleKt.lambda-1.<anonymous> (StyledSectionTitle.kt:39)")
      }
      // The minimum width and height of 10 dp give this content at least a 10 by 10 dp area, even
      // if StyledSectionTitle(null, false) draws nothing itself.
      Box(modifier = Modifier.widthIn(min = 10.dp).heightIn(min = 10.dp),
          content = { StyledSectionTitle(null, false) })
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      p.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-497085834,
      false) { p: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !p.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-497085834, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons${'$'}StyledSectionTitleKt.lambda-2.<anonymous> (StyledSectionTitle.kt:58)")
      }
      // This lambda has no Box wrapper, so its size comes only from StyledSectionTitle.
      StyledSectionTitle("This is a title", false)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      p.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
