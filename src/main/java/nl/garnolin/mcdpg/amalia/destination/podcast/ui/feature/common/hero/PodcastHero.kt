/*
 * Lays out a podcast header where a column of title, details and actions sets the height, and a
 * cropped background image and a dark gradient stretch to fill that same area behind it.
 * PodcastHero uses a custom measure policy: it measures the last child first, then measures the
 * other children against that height and places them all at the origin. The preview feeds mock
 * series data through it, with and without a description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/*
    ! To create a background that scales with the screen, the following approach is required.

    Note: This only works because we don't set a fixed height, otherwise:
    1. Either the content won't fit: Column { Hero() Description() List() }
    2. Or the scaling will not work: Column { Hero(Modifier.height(width*0.8)) Description() List() }

    So we have to use a Layout to control which composable defines height, and which composables fill the hero size.
 */
@Composable
fun PodcastHero(
    title: String,
    description: String?,
    podcastImageUrl: String,
    backgroundImageUrl: String,
    openFullDescription: () -> Unit,
    actionRowContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children arrive in content order: the background image, the gradient box, then the column.
    // The content lambda must keep the column last for this policy to hold.
    val measurePolicy = MeasurePolicy { measurables, constraints ->
        // The last child (the content column) defines the height; the others fill that height behind it
        val matchParentSizeMeasurables = measurables.toMutableList()
        // removeLast picks out the column that sets the height and leaves only the background
        // layers in the list. The content always supplies three children, so the list is never
        // empty here.
        val matchParentMeasurable = matchParentSizeMeasurables.removeLast()
        val matchParentPlaceable = matchParentMeasurable.measure(
            constraints = constraints,
        )
        // Example: if the column measures 320px tall on a 1080px-wide screen, the whole hero
        // becomes 1080 by 320px.
        val layoutHeight = matchParentPlaceable.height
        // Only the maximum height is capped and the width bounds stay as received, so the
        // fillMaxSize layers take the full width and at most the column's height.
        val matchParentSizeConstraints = constraints.copy(
            maxHeight = layoutHeight,
        )
        val matchParentSizePlaceables = matchParentSizeMeasurables.map { measurable ->
            measurable.measure(
                constraints = matchParentSizeConstraints,
            )
        }
        // The layout takes the full maximum width rather than the column's own width, because the
        // column only wraps its padded content.
        layout(constraints.maxWidth, layoutHeight) {
            // Placement order sets drawing order, so the backgrounds go first and the column,
            // placed last, draws on top of them.
            matchParentSizePlaceables.forEach {
                it.place(
                    x = 0,
                    y = 0,
                )
            }
            matchParentPlaceable.place(
                x = 0,
                y = 0,
            )
        }
    }
    // The gradient runs from fully transparent at the top to solid black at the bottom, darkening
    // the image under the text and buttons.
    Layout(
        modifier = modifier.fillMaxWidth(),
        measurePolicy = measurePolicy,
        content = {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = backgroundImageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0f), Color.Black),
                        ),
                    ),
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Without a description the top gap grows from 10dp to 30dp, moving the details
                // lower within the shorter content.
                Spacer(modifier = Modifier.height(if (description == null) 30.dp else 10.dp))
                PodcastHeroDetails(
                    title = title,
                    description = description,
                    podcastImageUrl = podcastImageUrl,
                    openFullDescription = openFullDescription,
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The caller's actions sit between fixed 15dp and 10dp gaps. Because they are
                // inside the column, they also add to the hero's height.
                actionRowContent()
                Spacer(modifier = Modifier.height(10.dp))
            }
        },
    )
}

/**
 * Renders in light and dark themes, once for each boolean the provider yields.
 */
@PreviewLightDark
@Composable
fun PreviewPodcastHero(
    @PreviewParameter(BooleanPreviewProvider::class) hasDescription: Boolean,
) {
    val heroData = PodcastHomeMockData.heroSeries1
    PodcastDestinationPreviewRoot {
        // A missing call-to-action text becomes an empty button label through orEmpty.
        PodcastHero(
            title = heroData.name,
            description = if (hasDescription) {
                heroData.description
            } else {
                // A false parameter passes null, which exercises the taller top-spacer branch.
                null
            },
            podcastImageUrl = heroData.podcastImageUrl,
            backgroundImageUrl = heroData.backgroundImageUrl,
            openFullDescription = {},
            actionRowContent = {
                PodcastHeroPrimaryButton(text = heroData.callToActionText.orEmpty(), onClick = {})
            },
        )
    }
}
