/*
 * Models a serializable link bar component whose icon, image and link are all optional.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Any of these fields missing from the input decodes as null.
 */
@Serializable
data class LinkBarComponent(
    override val componentName: ComponentName,
    val icon: String? = null,
    val image: Image? = null,
    val link: Link? = null,
) : Component()
