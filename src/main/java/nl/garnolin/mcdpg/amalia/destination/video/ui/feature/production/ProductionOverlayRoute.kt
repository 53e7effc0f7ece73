/*
 * Sets up the route for a production overlay shown as a bottom sheet, and both of its ends.
 * navigateToProduction builds a concrete path from an id and two enum names, passing each through
 * urlEncode. productionPage registers the sheet destination, which reads the same three arguments
 * back, urlDecodes them and turns the names back into enums for ProductionOverlay. Both functions
 * must agree on the segment order and the encoding.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import nl.garnolin.mcdpg.amalia.common.compose.navigation.requireString
import nl.garnolin.mcdpg.amalia.common.compose.navigation.urlDecode
import nl.garnolin.mcdpg.amalia.common.compose.navigation.urlEncode
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

private const val PATH = "production"

private const val PRODUCTION_ID = "productionId"

private const val MOUNTPOINT = "mountpoint"

private const val WALL_TYPE = "wallType"

/**
 * The placeholder order here must match the order in which navigateToProduction writes its
 * segments, or the arguments will be read under the wrong names.
 */
const val PRODUCTION_OVERLAY_ROUTE = "$PATH/{$PRODUCTION_ID}/{$MOUNTPOINT}/{$WALL_TYPE}"

internal fun NavController.navigateToProduction(
    productionId: String,
    mountpoint: AmaliaVideoMountpoint,
    wallType: AmaliaVideoWallType
) {
    // The enum constants are written by name, which is what valueOf in productionPage expects when
    // it reads them back.
    navigate(
        "$PATH/${productionId.urlEncode()}/${mountpoint.name.urlEncode()}/${wallType.name.urlEncode()}"
    )
}

@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.productionPage(
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit
) {
    bottomSheet(PRODUCTION_OVERLAY_ROUTE) { backStackEntry ->
        val productionId = backStackEntry.requireString(PRODUCTION_ID).urlDecode()
        val mountpoint = backStackEntry.requireString(MOUNTPOINT).urlDecode()
        val wallType = backStackEntry.requireString(WALL_TYPE).urlDecode()
        ProductionOverlay(
            productionId = productionId,
            pageConfig = AmaliaVideoPageConfig(AmaliaVideoMountpoint.valueOf(mountpoint), AmaliaVideoWallType.valueOf(wallType)),
            onDismissRequest = onBackClick,
            onLinkClick = onLinkClick
        )
    }
}
