/*
 * Holds what the details page shows: details that are either Loading or Ready with the game, its
 * variants and push state, flags for the feedback request and the push-subscribed dialog, and an
 * optional error that defaults to none.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

/** What the details page shows: the details, the feedback request, the push-subscribed dialog and an error. */
data class DetailsViewState(
    val details: Details,
    val feedbackRequestShown: Boolean,
    val pushSubscribed: Boolean,
    val error: Throwable? = null,
) {
    /**
     * Reads feedbackRequestShown as it is, so the two always agree.
     */
    val isFeedbackRequestVisible: Boolean get() = feedbackRequestShown

    val isPushSubscribedDialogVisible: Boolean get() = pushSubscribed

    sealed interface Details {
        data object Loading : Details

        data class Ready(
            val info: GameInformation,
            val selectedVariantIndex: Int,
            val variantItems: List<GameVariant>,
            val pushState: PushState,
        ) : Details {
            /**
             * DetailsViewStateConverter never produces Loading; it maps only the three other
             * states.
             */
            enum class PushState { Loading, Subscribed, Unsubscribed, Disabled }
        }
    }
}
