/*
 * Draws a loading placeholder shaped like the tile row: a header bar three quarters wide over a
 * row that repeats the given content itemCount times. By default it shows three 140dp-tall
 * skeleton boxes. The preview stacks two skeletons with 250 by 150dp boxes, one using the default
 * count and one with a single item.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@PreviewVideoDestination
@Composable
public fun PreviewPeldeRioSkeleton() {
    VideoDestinationPreview {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PeldeRioSkeleton {
                VideoSkeletonBox(
                    Modifier
                        .size(width = 250.dp, height = 150.dp),
                )
            }
            PeldeRioSkeleton(itemCount = 1) {
                VideoSkeletonBox(
                    Modifier
                        .size(width = 250.dp, height = 150.dp),
                )
            }
        }
    }
}

@Composable
public fun PeldeRioSkeleton(
    modifier: Modifier = Modifier,
    itemCount: Int = 3,
    content: @Composable () -> Unit = {
        VideoSkeletonBox(Modifier.height(140.dp))
    },
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes after the 75% width, so the 10dp insets fall inside that width rather than
        // adding to it.
        VideoSkeletonBox(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.75f)
                .padding(horizontal = 10.dp)
                .height(20.dp),
        )
        // This is a plain Row with start padding only, so unlike the real row it does not scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // An itemCount of zero or less repeats nothing, which leaves only the header bar.
            repeat(itemCount) {
                content()
            }
        }
    }
}
