/*
 * Shows a video's publication date as Material Text, either formatting a Long timestamp by locale
 * or showing a given string as it is; modifier, color and style pass straight through.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString

/**
 * Reads the locale from LocalLocaleProvider and formats the timestamp with toDisplayDateString.
 */
@Composable
public fun VideoPublicationDateLabel(
    timestamp: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    // The !! throws when no locale is provided.
    val locale = LocalLocaleProvider.current!!
    Text(
        modifier = modifier,
        text = timestamp.toDisplayDateString(locale),
        color = color,
        style = style
    )
}

/**
 * Shows a publication date that is already formatted.
 */
@Composable
public fun VideoPublicationDateLabel(
    publicationDate: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    // Needs no provided locale, unlike the timestamp overload.
    Text(modifier = modifier, text = publicationDate, color = color, style = style)
}
