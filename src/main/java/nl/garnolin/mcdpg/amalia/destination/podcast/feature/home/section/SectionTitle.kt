/*
 * Draws a section heading as uppercased text on a surface tinted with the podcast destination's
 * header color, with a design-time preview rendered once for each theme type the preview provider
 * supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * The caller's modifier goes to the surface, while the text keeps its own fixed inner padding of
 * 10dp by 5dp; "Lorem ipsum" renders as "LOREM IPSUM" inside that inset.
 */
@Composable
internal fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    // The color comes from a composition local, so it follows the palette supplied by the
    // enclosing theme.
    Surface(
        modifier = modifier,
        color = LocalPodcastDestinationColors.current.header,
        content = {
            Text(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                style = MaterialTheme.typography.bodyMedium,
                text = title.uppercase(),
            )
        }
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewSectionTitle(
    @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
    Preview(themeType = themeType) {
        SectionTitle(
            title = "Lorem ipsum",
        )
    }
}
