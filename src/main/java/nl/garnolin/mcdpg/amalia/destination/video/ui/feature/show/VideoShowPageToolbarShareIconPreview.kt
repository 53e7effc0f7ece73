/*
 * Composable lambda drawing a single Icon from the Material Share vector in the default icon set,
 * labelled for accessibility with the text provideString returns for the common Share key.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

internal val VideoShowPageToolbarShareIconPreview: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
    )
}
