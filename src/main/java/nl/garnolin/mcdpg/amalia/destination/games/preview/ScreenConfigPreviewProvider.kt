package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** A page previewed on a phone and a tablet. */
@Preview(device = "spec:width=411dp,height=891dp")
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class ScreenConfigPreview

/** Each page preview in light and in dark. */
class ScreenConfigPreviewProvider : PreviewParameterProvider<ScreenConfigPreviewProvider.Config> {
    data class Config(val isDarkTheme: Boolean)

    override val values = sequenceOf(Config(isDarkTheme = false), Config(isDarkTheme = true))
}

/** A preview in light and in dark. */
class BooleanProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(false, true)
}
