/*
 * Renders a game page: an optional fixed toolbar above a full-size area that shows a skeleton
 * until a config arrives, then hosts the game container and forwards its close and error events to
 * the caller's callbacks. In floating mode, a toolbar laid over the game can be dragged; its
 * position lives in remembered float state and is clamped to the area's pixel bounds on each drag.
 * A preview renders the page without a config under both night-mode settings.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.BooleanCompareProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

import kotlin.math.roundToInt

@Suppress("LongMethod", "ComplexMethod")
@Composable
internal fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onError: (AmaliaGameException) -> Unit,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Only the Default type gets this fixed toolbar; its zIndex of 100 draws it above the
        // content area if the two overlap.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                onClose = onClose,
                onShare = onShare,
                modifier = Modifier.zIndex(100f),
            )
        }

        // The skeleton is marked visible only while config is null; the constraints this box
        // exposes, in pixels, bound the floating toolbar's drag.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = config == null),
        ) {
            // floating toolbar position, moved by dragging
            val toolbarOffsetX = remember { mutableFloatStateOf(20f) }
            // Both axes start 20 pixels from the top-left corner; remember keeps the dragged
            // position across recompositions.
            val toolbarOffsetY = remember { mutableFloatStateOf(20f) }

            // Copied into locals so they can key pointerInput: if the box's size changes, the drag
            // detector restarts and clamps to the new bounds.
            val constraintsMaxWidth = constraints.maxWidth
            val constraintsMaxHeight = constraints.maxHeight

            // With a null config nothing is hosted, so only the skeleton shows.
            if (config != null) {
                AmaliaGameContainer(
                    config = config,
                    onTrackEvent = onTrackPlayerEvent,
                    onGameEvent = {
                        when (it) {
                            // Only Close and Error reach the caller; Error passes on its wrapped
                            // exception, and every other event is dropped.
                            AmaliaGameEvent.Close -> onClose()
                            is AmaliaGameEvent.Error -> onError(it.error)
                            AmaliaGameEvent.GameLoaded,
                            AmaliaGameEvent.InGameStarted,
                            AmaliaGameEvent.InGameCompleted -> {} // Loaded, started and completed events are not handled here
                            is AmaliaGameEvent.InGameResult -> {} // Provides information about the result of the game
                            is AmaliaGameEvent.InGameProgress -> {} // Provides information about when progress has been made in the game
                            else -> Unit
                        }
                    },
                )
            }

            // Declared after the game container, so it is drawn on top of it inside the box.
            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = onClose,
                    modifier = Modifier
                        .offset {
                            // State is read inside the offset lambda, so drags reposition the
                            // toolbar during placement, without recomposing; 20.6 rounds to 21.
                            IntOffset(
                                x = toolbarOffsetX.floatValue.roundToInt(),
                                y = toolbarOffsetY.floatValue.roundToInt(),
                            )
                        }
                        .pointerInput(constraintsMaxWidth, constraintsMaxHeight) {
                            // Consuming each change stops other pointer handlers from also acting
                            // on the drag.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                val newX = toolbarOffsetX.floatValue + dragAmount.x
                                val newY = toolbarOffsetY.floatValue + dragAmount.y
                                // Here size is the toolbar's own size, so it stays fully inside
                                // the box: with width 1080 and a 200-wide toolbar, x 870 plus a 30
                                // drag gives 900, clamped to 880.
                                toolbarOffsetX.floatValue = newX.coerceIn(0f, constraintsMaxWidth - size.width.toFloat())
                                toolbarOffsetY.floatValue = newY.coerceIn(0f, constraintsMaxHeight - size.height.toFloat())
                            }
                        },
                )
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun PreviewPageContent(@PreviewParameter(BooleanCompareProvider::class) isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme = isDarkTheme) {
        // Without a config the preview shows the skeleton with the floating toolbar and no game.
        PageContent(
            config = null,
            toolbarType = ToolbarType.Floating,
            onTrackPlayerEvent = {},
            onError = {},
            onClose = {},
            onShare = {},
        )
    }
}
