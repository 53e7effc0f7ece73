/*
 * Sample data for the playlist screen: five video tiles, a toolbar title and a disclaimer. Each
 * tile comes from one private helper. The helper gives every tile the same empty image URL, the
 * same empty id, the shared navigation link from VideoCommonMockData and identical teaser
 * metadata, so tiles differ only in title, duration text and auth marker.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

@Suppress("MagicNumber")
internal object PlaylistMockData {

    /**
     * The order here is the tile order. Only the second and fifth entries override the default
     * None auth marker. Durations are free text and are not parsed.
     */
    val sections = listOf(
        createVideoSquareData("Awesome video", "7 seconds"),
        createVideoSquareData("Premium video", "3 days", type = AuthMarkerType.Subscribed),
        createVideoSquareData("Nice video", "0:69"),
        createVideoSquareData("Boring video", "forever"),
        createVideoSquareData("Sexy video", "69:04:20", type = AuthMarkerType.Authenticated),
    )

    val title = ToolbarTitleData(
        title = "Android",
    )

    val disclaimer = DisclaimerData(
        text = "Disclaimer: you are inside the matrix",
    )

    /**
     * The type parameter defaults to AuthMarkerType.None, so callers pass it only for gated tiles.
     */
    private fun createVideoSquareData(
        title: String,
        duration: String,
        type: AuthMarkerType = AuthMarkerType.None,
    ) = VideoSquareData(
        imageUrl = "",
        title = title,
        duration = duration,
        id = "",
        authMarkerType = type,
        link = VideoCommonMockData.mockNavLink,
        teaserMetaData = TeaserMetaData(
            TeaserMetaData.Type.VideoItem,
            "Alex Example",
            null,
            TeaserMetaData.ListType.Unknown,
        ),
    )
}
