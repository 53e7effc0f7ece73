package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

/**
 * The navigation types of the page config's arguments in the typed page routes.
 */
val amaliaVideoPageConfigTypeMap: Map<KType, NavType<*>> = mapOf(
    typeOf<AmaliaVideoMountpoint>() to NavType.EnumType(AmaliaVideoMountpoint::class.java),
    typeOf<AmaliaVideoWallType>() to NavType.EnumType(AmaliaVideoWallType::class.java),
)
