/*
 * Registers the keyword page as a typed navigation destination. The serializable route carries the
 * keyword id and the two page-config enums. The graph entry reads them back and rebuilds an
 * AmaliaVideoPageConfig before showing VideoKeywordPage.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap

/**
 * mountpoint and wallType are enums, so this route can only be encoded with the NavTypes in
 * amaliaVideoPageConfigTypeMap.
 */
@Serializable
internal data class VideoKeywordPageRoute(
    val keywordId: String,
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType,
)

internal fun NavGraphBuilder.keywordPage(
    onBack: () -> Unit,
    onNavigate: (AmaliaVideoNavLink) -> Unit,
) {
    /**
     * The type map must be passed here, or navigation cannot encode or decode the route's two enum
     * arguments.
     */
    composable<VideoKeywordPageRoute>(amaliaVideoPageConfigTypeMap) {
        val (keywordId, mountpoint, wallType) = it.toRoute<VideoKeywordPageRoute>()
        VideoKeywordPage(keywordId, AmaliaVideoPageConfig(mountpoint, wallType), onBack, onNavigate)
    }
}
