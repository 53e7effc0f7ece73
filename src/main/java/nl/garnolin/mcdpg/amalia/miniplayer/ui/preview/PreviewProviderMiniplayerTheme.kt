/*
 * Supplies the freemium and selectives mock themes as preview parameters, so a preview using this
 * provider renders once for each theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerMockTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

internal class PreviewProviderMiniplayerTheme : CollectionPreviewParameterProvider<MCDPGMiniplayerThemeData>(
    listOf(AmaliaMiniplayerMockTheme.freemium, AmaliaMiniplayerMockTheme.selectives)
)
