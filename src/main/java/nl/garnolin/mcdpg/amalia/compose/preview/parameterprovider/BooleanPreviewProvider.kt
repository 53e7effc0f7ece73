/*
 * Feeds previews both Boolean values, false first, so each preview renders twice.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

internal class BooleanPreviewProvider : CollectionPreviewParameterProvider<Boolean>(
    listOf(false, true),
)
