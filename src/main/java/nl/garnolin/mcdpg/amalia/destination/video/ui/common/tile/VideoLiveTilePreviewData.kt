package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink

/** The live tile its preview shows. */
internal val amaliaVideoLiveTileData = AmaliaVideoLiveTileData(id = "1", title = "Preview live", imageUrl = "", link = AmaliaVideoNavLink.None)

/** Both states of a tile, for the previews. */
internal class BooleanPreviewParameterProvider : androidx.compose.ui.tooling.preview.PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(false, true)
}
