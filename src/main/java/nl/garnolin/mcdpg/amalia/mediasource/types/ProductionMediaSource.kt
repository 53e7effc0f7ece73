/*
 * Wraps production info that is already known, and copies it into extra when the source is built.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ProductionInfo

/**
 * A video whose production info is already known.
 */
class ProductionMediaSource(val productionInfo: ProductionInfo) : VideoAmaliaMediaSource(TYPE) {

    init {
        // With this copy, getProductionInfo, the title, poster and ad bodies read it as they would
        // for a fetched source.
        updateExtra { it.productionInfo = productionInfo }
    }

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:${productionInfo.id}"

    companion object {
        const val TYPE = "production"
    }
}
