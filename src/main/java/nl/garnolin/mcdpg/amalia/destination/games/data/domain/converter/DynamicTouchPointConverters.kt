/*
 * Turns touch point DTOs into models through a chain of converters. The list converter calls the
 * touch point converter. That one calls the bundle converter, which maps each game through
 * GameListItemConverter, which in turn maps icons through ImageConverter. The result is keyed by
 * each DTO's position string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ImageDto

class ImageConverter {
    fun from(dto: ImageDto): Image = Image(dto.src, dto.alt)
}

class GameListItemConverter(private val imageConverter: ImageConverter) {
    fun from(dto: GameListItemDto): GameListItem =
        GameListItem(dto.id, dto.title, dto.subtitle, imageConverter.from(dto.icon), dto.isPremium)
}

class DynamicBundleConverter(private val gameListItemConverter: GameListItemConverter) {
    fun from(dto: DynamicTouchPointDto): DynamicTouchPoint.DynamicBundle = DynamicTouchPoint.DynamicBundle(
        dto.title, dto.subtitle, dto.games.map(gameListItemConverter::from), DynamicTouchPoint.DynamicBundle.Tracking(dto.slug)
    )
}

class DynamicTouchPointConverter(private val dynamicBundleConverter: DynamicBundleConverter) {
    /**
     * Only the type "dynamic_bundle" gives a bundle. Any other type, such as "banner", gives Empty
     * instead of failing.
     */
    fun from(dto: DynamicTouchPointDto): DynamicTouchPoint = when (dto.type) {
        "dynamic_bundle" -> dynamicBundleConverter.from(dto)
        else -> DynamicTouchPoint.Empty
    }
}

class DynamicTouchPointsConverter(private val dynamicTouchPointConverter: DynamicTouchPointConverter) {
    fun from(dto: DynamicTouchPointsDto): DynamicTouchPoints =
        DynamicTouchPoints(dto.touchPoints.associate { DynamicTouchPointPosition(it.position) to dynamicTouchPointConverter.from(it) })
}
