package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Previews a screen in light and in dark theme. */
internal class BooleanCompareProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(false, true)
}
