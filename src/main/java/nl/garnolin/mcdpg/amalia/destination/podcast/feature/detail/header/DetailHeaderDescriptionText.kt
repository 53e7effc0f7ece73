/*
 * Shows a description clipped to a few lines, with a show-more or show-less label beneath it only
 * when the text really overflows. The caller owns the expanded state: it passes
 * isDescriptionExpanded and reacts in onDescriptionExpandButtonClick, while this function only
 * picks the line limit and label. Whether the toggle exists is learned from text layout and kept
 * in saveable state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * Lines shown while collapsed; longer text is cut with an ellipsis.
 */
private const val COLLAPSED_DESCRIPTION_LINES = 4

@Composable
internal fun DetailHeaderDescriptionText(description: String, isDescriptionExpanded: Boolean, onDescriptionExpandButtonClick: () -> Unit) {
    // Starts false, so the toggle stays hidden until a layout reports overflow. Saving it means an
    // expanded description, which no longer overflows, keeps its toggle, even across recreation.
    var isClickable by rememberSaveable { mutableStateOf(false) }
    val showMoreString = provideString(key = StringKey.PodcastDestination.SHOW_MORE)
    val showLessString = provideString(key = StringKey.PodcastDestination.SHOW_LESS)
    val readMoreString = if (isDescriptionExpanded) showLessString else showMoreString
    val collapsedMaxLines = COLLAPSED_DESCRIPTION_LINES
    // Lets the expanded text take as many lines as it needs.
    val expandedMaxLines = Int.MAX_VALUE
    val descriptionMaxLines = if (isDescriptionExpanded) expandedMaxLines else collapsedMaxLines
    // The whole column, text and label alike, is the tap target. It is disabled while isClickable
    // is false, so short descriptions ignore taps.
    val modifier = Modifier.clickable(
        enabled = isClickable,
        onClick = { onDescriptionExpandButtonClick() }
    )
    Column(
        modifier = modifier.padding(horizontal = 10.dp, vertical = 10.dp)
    ) {
        // animateContentSize animates the height change when maxLines switches. For example, a
        // six-line text at four lines overflows and sets isClickable. Once expanded to six lines,
        // hasVisualOverflow is false, but the guard keeps isClickable true.
        Text(
            text = description,
            style = MaterialTheme.typography.bodySmall,
            color = LocalPodcastDestinationColors.current.defaultTitle,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.animateContentSize(),
            maxLines = descriptionMaxLines,
            onTextLayout = { textLayoutResult ->
                // Once the collapsed text overflows, the description stays expandable
                if (!isClickable) { isClickable = textLayoutResult.hasVisualOverflow }
            }
        )
        // The label has no click handler of its own; taps reach the caller through the Column's
        // clickable modifier.
        if (isClickable) {
            Text(
                text = readMoreString,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                ),
                color = LocalPodcastDestinationColors.current.defaultTitle,
                modifier = Modifier.padding(top = 15.dp)
            )
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewDetailHeaderDescriptionText(
    isExpanded: Boolean
) {
    // Uses mock highlight data and an empty handler, so the label shows but tapping changes
    // nothing.
    Preview { DetailHeaderDescriptionText(DetailMockData.detailHighlight.description, isExpanded, {}) }
}
