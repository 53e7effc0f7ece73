/*
 * Renders a game player page: a fixed toolbar may sit on top, and below it a full-size area shows
 * a skeleton while loading, hosts the game container once the page is ready, and can overlay a
 * draggable floating toolbar. Toolbar taps and game callbacks are all turned into
 * GameDestinationPlayerPageContentEvent values and sent up through the single onEvent callback.
 * The only state held here is the floating toolbar's position. Everything else comes from the
 * parameters on each recomposition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

import kotlin.math.roundToInt

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState.PageState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewThemeModeParameterProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

/**
 * Which toolbar appears depends only on toolbarType. The game is shown only for a Ready page
 * state. isPremiumToolbar reaches the fixed toolbar only, because the floating toolbar takes just
 * a close handler.
 */
@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When feedback is disabled, Toolbar receives null rather than a do-nothing lambda. Feedback
    // events can therefore come only from the Default toolbar.
    val onFeedback: (() -> Unit)? =
        when (isFeedbackEnabled) {
            true -> { -> onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
            false -> null
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With Default, the toolbar sits above the game area in the Column. With Floating, it is
        // drawn inside the box below on top of the game instead.
        if (toolbarType == ToolbarType.Default) {
            // zIndex(100f) raises this toolbar's drawing order above its sibling in the Column,
            // the game area box.
            Toolbar(
                isPremium = isPremiumToolbar,
                onClose = { onEvent.invoke(GameDestinationPlayerPageContentEvent.Close) },
                onShare = { onEvent.invoke(GameDestinationPlayerPageContentEvent.Share) },
                onFeedback = onFeedback,
                modifier = Modifier
                    .zIndex(100f),
            )
        }

        // skeleton is passed true only while the page state is Loading. In the Ready state the
        // same box holds the game instead.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = pageState is ViewState.PageState.Loading),
        ) {
            // Offsets are in pixels and start at 20 from the box's top-left corner. remember has
            // no keys, so a dragged position survives recomposition and page state changes while
            // this box stays in composition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }
            // The box's maximum size in pixels is captured here. These values are the pointerInput
            // keys below, so the drag handler restarts with fresh bounds when the available size
            // changes.
            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            // Only Ready draws the game. Loading and any other state leave the box empty apart
            // from the skeleton and the floating toolbar.
            when (pageState) {
                is PageState.Ready -> {
                    // Each game event maps to exactly one page event, carrying its error or data
                    // payload along. Tracking events go out separately as TrackPlayer.
                    AmaliaGameContainer(
                        config = pageState.config,
                        onTrackEvent = { onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(it)) },
                        onGameEvent = { event ->
                            onEvent(
                                when (event) {
                                    AmaliaGameEvent.Close -> {
                                        GameDestinationPlayerPageContentEvent.Close
                                    }

                                    is AmaliaGameEvent.Error -> {
                                        GameDestinationPlayerPageContentEvent.Error(event.error)
                                    }

                                    AmaliaGameEvent.GameLoaded -> {
                                        GameDestinationPlayerPageContentEvent.GameLoaded
                                    }

                                    AmaliaGameEvent.InGameStarted -> {
                                        GameDestinationPlayerPageContentEvent.InGameStarted
                                    }

                                    AmaliaGameEvent.InGameCompleted -> {
                                        GameDestinationPlayerPageContentEvent.InGameCompleted
                                    }

                                    is AmaliaGameEvent.InGameResult -> {
                                        GameDestinationPlayerPageContentEvent.InGameResult(event.data)
                                    }

                                    is AmaliaGameEvent.InGameProgress -> {
                                        GameDestinationPlayerPageContentEvent.InGameProgress(event.data)
                                    }
                                },
                            )
                        },
                    )
                }

                else -> {
                    Unit
                }
            }

            // The floating toolbar comes after the game container in the box, so it is drawn on
            // top of it.
            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                    modifier = Modifier
                        .offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
                        .pointerInput(parentWidth, parentHeight) {
                            // consume() marks the pointer change as handled for other pointer
                            // handlers. size is the toolbar's own size. For example, with a
                            // 1080-pixel-wide box and a 200-pixel-wide toolbar at x = 900, a drag
                            // of +100 gives 1000, which is clamped to 880.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Keep the dragged toolbar inside the parent bounds
                                toolbarOffsetX =
                                    (toolbarOffsetX + dragAmount.x)
                                        .coerceIn(0f, parentWidth.toFloat() - size.width)
                                toolbarOffsetY =
                                    (toolbarOffsetY + dragAmount.y)
                                        .coerceIn(0f, parentHeight.toFloat() - size.height)
                            }
                        },
                )
            }
        }
    }
}

/**
 * Shows the Ready state with the Default toolbar, feedback and premium styling enabled, once for
 * each theme value from the provider. Events are ignored.
 */
@Preview
@Composable
internal fun PreviewPageContent(
    @PreviewParameter(PreviewThemeModeParameterProvider::class) isDarkTheme: Boolean,
) {
    PreviewTheme(isDarkTheme = isDarkTheme) {
        Surface {
            GameDestinationPlayerPageContent(
                pageState = PageState.Ready(
                    config = AmaliaSSOEnvironmentPreview,
                    showScreenStuckDialog = false, isPremiumToolbar = true,
                ),
                isFeedbackEnabled = true,
                isPremiumToolbar = true,
                toolbarType = ToolbarType.Default,
                onEvent = {},
            )
        }
    }
}
