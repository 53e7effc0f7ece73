package nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

// Preview content: a carousel with mock data on the destination background
internal val carouselSectionPreviewContent: @Composable () -> Unit = {
    CarouselSection(
        VideoCommonMockData.getCarouselData(3),
        { _, _ -> /* no op */ },
        Modifier.background(LocalVideoDestinationColors.current.background)
    )
}
