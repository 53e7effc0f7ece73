package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * A production page: its sections and the id of the production to play next, if any.
 */
data class ProductionComponents(
    val autoPlayNextId: String?,
    val sections: List<ComponentData>,
) {
    companion object {
        val empty = ProductionComponents(null, emptyList())
    }
}
