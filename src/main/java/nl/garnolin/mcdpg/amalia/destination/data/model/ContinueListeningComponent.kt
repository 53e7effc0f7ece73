/*
 * Models a continue-listening component whose optional title decodes as null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContinueListeningComponent(
    override val componentName: ComponentName,
    val title: String? = null
) : Component()
