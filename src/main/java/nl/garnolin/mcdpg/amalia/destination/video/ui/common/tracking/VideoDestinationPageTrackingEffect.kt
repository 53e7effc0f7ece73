package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Reports a page view once for each page's meta data that is shown; a page without meta data is
 * not reported.
 */
@Composable
fun VideoDestinationPageTrackingEffect(metaData: AmaliaVideoMetaData?) {
    LaunchedEffect(metaData) {
        metaData?.let { AmaliaKoinContext.instance.get<VideoDestinationInteractionTrackingReducer>().onPageLoad(it) }
    }
}
