/*
 * Shows a production overlay above the whole screen, keyed on the nullable production id. A
 * translucent scrim fades in, and a dialog-sized panel slides in vertically above it. Both layers
 * use the same animation duration. The panel's size fraction and corner radius come from a
 * screen-size provider, which is taken from Koin by default. Scrim taps and the overlay's
 * callbacks go unchanged to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.compose.click.blockClicks
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

@Composable
internal fun ProductionOverlayHost(
    id: String?,
    animationDurationMillis: Int,
    onProductionUpdate: (String?) -> Unit,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // The scrim is the destination background colour at 40% opacity, so the content under it stays
    // visible but dimmed.
    val containerColor = LocalVideoDestinationColors.current.background.copy(alpha = 0.4f)
    // Passed to fillMaxSize, so it acts as a fraction of the host: for example, 0.8 gives a panel
    // 80% as wide and tall as the screen.
    val sizeFraction = screenSizeDimensionProvider.getDialogSize()
    // Read as dp when clipping.
    val cornerSize = screenSizeDimensionProvider.getDialogCornerSize()

    // The scrim is declared first, so it draws beneath the panel.
    Box(modifier = Modifier.fillMaxSize()) {
        NullableAnimatedVisibility(
            value = id,
            enter = fadeIn(tween(durationMillis = animationDurationMillis)),
            exit = fadeOut(tween(durationMillis = animationDurationMillis))
        ) {
            // Dimmed scrim; tapping it closes the overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(containerColor)
                    .clickable { onBack() }
            )
        }

        // The offset lambda returns the full height, so the panel starts and ends a whole
        // panel-height below its resting position.
        NullableAnimatedVisibility(
            value = id,
            enter = slideInVertically(tween(durationMillis = animationDurationMillis)) { it },
            exit = slideOutVertically(tween(durationMillis = animationDurationMillis)) { it }
        ) {
            // The clip is applied after sizing, so the rounded corners match the fractional size.
            ProductionOverlay(
                id = it,
                onProductionUpdate = onProductionUpdate,
                onLinkClick = onLinkClick,
                onBack = onBack,
                modifier = Modifier
                    .fillMaxSize(sizeFraction)
                    .clip(RoundedCornerShape(cornerSize.dp))
                    .blockClicks()

            )
        }
    }
}
