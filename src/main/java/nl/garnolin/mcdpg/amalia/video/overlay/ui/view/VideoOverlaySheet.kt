/*
 * Shows a video overlay as a full-width bottom sheet, run by a view model that is taken from the
 * Amalia Koin scope and built with the user, production and ad tracking values. The view model's
 * state feeds both the share button in the top bar and the main content. Actions from either part
 * go to the same model.onAction. One-off events from the model are passed on to the caller's
 * onEvent while the sheet is composed.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetDefaults
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayShareButton
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayColors
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoOverlaySheet(
    userId: String,
    productionId: String,
    adProperties: MCDPGAdTrackingProperties,
    onEvent: (VideoOverlayEvent) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    model: VideoOverlayViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(userId, productionId, adProperties) },
    ),
) {
    val colors = LocalVideoOverlayColors.current
    // Each new state value recomposes the sheet, updating the top bar and the content together.
    val state by model.state.collectAsState()
    // Keyed on Unit, this collector starts once when the sheet enters composition and is cancelled
    // when it leaves, so events are forwarded only while the sheet is shown.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { event ->
            onEvent(event)
        }
    }

    AmaliaBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.fillMaxWidth(),
        colors = AmaliaBottomSheetDefaults.colors(
            backgroundColor = colors.background,
            dragHandleColor = colors.dragHandle,
        ),
        topBar = {
            AmaliaBottomSheetDefaults.TopBar {
                VideoOverlayShareButton(state = state, onAction = { model.onAction(it) })
            }
        },
        sheetContent = {
            VideoOverlayContent(
                state = state,
                onAction = { model.onAction(it) },
                modifier = Modifier.fillMaxWidth(),
            )
        },
    )
}
