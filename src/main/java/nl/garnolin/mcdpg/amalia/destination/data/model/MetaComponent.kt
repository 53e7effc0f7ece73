package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag

/**
 * A model data class for components holding meta information
 *
 * @param componentName the name and type indicator of the component
 * @param title the title
 * @param description the description
 * @param publicationTimestampMs the publication date timestamp in milliseconds
 * @param links the list of link bars the meta component holds
 * @param tags the list of tags the meta component holds
 */
@Serializable
data class MetaComponent(
    override val componentName: ComponentName,
    val title: String? = null,
    val description: String? = null,
    val publicationTimestampMs: Long? = null,
    val links: List<LinkBarComponent> = emptyList(),
    val tags: List<Tag> = emptyList()
) : Component()
