/*
 * Models a section component that groups nested child components under an optional title, subtitle
 * and link.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link

/**
 * Fields missing from the input decode to their defaults, so content becomes an empty list and the
 * others null.
 */
@Serializable
data class SectionComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val link: Link? = null,
    val subTitle: String? = null,
    val title: String? = null,
) : Component()
