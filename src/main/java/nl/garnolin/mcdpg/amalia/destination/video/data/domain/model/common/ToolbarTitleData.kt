/*
 * The title a page shows in its toolbar.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class ToolbarTitleData(
    val title: String,
) : ComponentData
