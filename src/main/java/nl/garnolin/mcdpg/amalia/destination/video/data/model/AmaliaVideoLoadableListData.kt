package nl.garnolin.mcdpg.amalia.destination.video.data.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * A list of teasers that pages on through [items]; [style] tells how it is laid out.
 */
data class AmaliaVideoLoadableListData(
    val header: AmaliaVideoHeaderData? = null,
    val style: AmaliaVideoComponentStyle = AmaliaVideoComponentStyle.GRID,
    val items: Flow<PagingData<AmaliaVideoTileComponent>>,
) : AmaliaVideoComponent
