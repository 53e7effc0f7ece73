/*
 * Serializable component carrying optional text content, left null when the input omits it.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisclaimerComponent(
    override val componentName: ComponentName,
    val content: String? = null,
) : Component()
