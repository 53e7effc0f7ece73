/*
 * Draws a production overlay screen: a box in the theme background colour holds a column that
 * first reserves room for the toolbar, then shows a loading skeleton while the component list is
 * empty or the full content once components exist. The toolbar with close and share actions is
 * laid over the top of the box. The preview calls the same composable with mock sections, null
 * video data, no-op callbacks and a column count worked out for the given screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarAction
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource

/**
 * The skeleton or content choice rests only on whether components is empty, so an empty list that
 * has already loaded also shows the skeleton; both branches get the same gridListColumnCount so
 * the placeholder grid matches the real one.
 */
@Composable
fun ProductionOverlaySkeletonOrContent(
    components: ImmutableList<ComponentData>,
    videoMediaSource: MyChannelsMediaSource?,
    videoProductionData: VideoProductionData?,
    gridListColumnCount: Int,
    shareAction: ToolbarActionData?,
    onLinkClick: (link: NavLink, clickData: ItemClickData?) -> Unit,
    onCloseClick: () -> Unit,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsVideoMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once here so that the box background and the toolbar background come from the same
    // theme colours.
    val colors = LocalVideoDestinationColors.current
    Box(
        modifier = modifier.background(colors.background)
    ) {
        Column {
            // The height is the status bar inset plus the toolbar height, the same space the
            // overlaid toolbar takes with its own statusBarsPadding, so the first row starts just
            // below it; changing one without the other leaves content hidden or a gap.
            Spacer(modifier = Modifier.statusBarsPadding().height(VideoToolbarSizing.height))
            if (components.isEmpty()) {
                ProductionOverlaySkeleton(
                    gridColumnCount = gridListColumnCount
                )
            } else {
                // weight(1f) gives the content all column height left after the spacer, so it is
                // bounded by the screen rather than measured at full size.
                ProductionOverlayContent(
                    components = components,
                    videoMediaSource = videoMediaSource,
                    videoProductionData = videoProductionData,
                    gridListColumnCount = gridListColumnCount,
                    onLinkClick = onLinkClick,
                    onVideoFirstFrameDisplayed = onVideoFirstFrameDisplayed,
                    onVideoComplete = onVideoComplete,
                    setIsVideoMuted = setIsVideoMuted,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }
        // The toolbar is drawn last so that it lies above the list content
        VideoDestinationToolbar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(color = colors.toolbarBackground)
                .statusBarsPadding(),
            onCloseClick = onCloseClick,
            Icons.Default.Close,
            {
                // shareAction is passed on unchanged even when null, so how a missing share action
                // looks is left to ToolbarAction.
                ToolbarAction(
                    shareAction,
                    Icons.Default.Share
                )
            }
        )
    }
}

@Composable
fun PreviewProductionOverlaySkeletonOrContent(screenSize: ScreenSizeCategory) {
    // A fresh calculator per preview call turns the screen size category into a column count, for
    // example a wider category giving more grid columns.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    Preview {
        ProductionOverlaySkeletonOrContent(
            components = ProductionMockData.sections,
            videoMediaSource = null,
            videoProductionData = null,
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            shareAction = ToolbarActionData("Share", {}),
            onLinkClick = { _, _ -> },
            onCloseClick = {},
            onVideoFirstFrameDisplayed = {},
            onVideoComplete = {},
            setIsVideoMuted = {}
        )
    }
}
