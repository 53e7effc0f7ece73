/*
 * Passes the PreviewTheme enum class to EnumPreviewParameterProvider so previews can take those
 * themes as a parameter.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.EnumPreviewParameterProvider

internal class PreviewThemeProvider() :
    EnumPreviewParameterProvider<PreviewTheme>(PreviewTheme::class)
