package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.runtime.Composable

/**
 * Contains the wrapper function to be used in the preview.
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewTextToolbarKt {

    /**
     * Internal wrapper function.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        PreviewTextToolbar()
    }
}
