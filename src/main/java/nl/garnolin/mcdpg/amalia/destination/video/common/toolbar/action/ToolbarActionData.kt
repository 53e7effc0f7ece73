package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action

/**
 * Data used to create a toolbar action.
 *
 * @property description the description of the action (used in the [ToolbarAction] and as accessibility content description).
 * @property action the action to execute on click.
 */
data class ToolbarActionData(
    val description: String,
    val action: () -> Unit
)
