package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import android.view.View

/**
 * Whether the host's login view for gated content is shown, and which view.
 */
internal sealed interface VideoAuthViewState {
    data object HiddenState : VideoAuthViewState

    data class VisibleState(val view: View) : VideoAuthViewState
}
