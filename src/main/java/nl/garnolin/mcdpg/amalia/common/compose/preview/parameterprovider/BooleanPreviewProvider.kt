package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * Previews a composable once with false and once with true.
 */
internal class BooleanPreviewProvider : CollectionPreviewParameterProvider<Boolean>(listOf(false, true))
