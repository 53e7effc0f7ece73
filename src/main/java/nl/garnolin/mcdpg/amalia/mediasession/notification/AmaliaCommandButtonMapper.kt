/*
 * Turns custom actions into media3 command buttons for the media notification. Each button's
 * session command is named after the action's class simple name, and its label is the action's
 * name. Its icon comes from the settings, except for the speed toggle, whose icon comes from its
 * current speed.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.os.Bundle

import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.R

internal class AmaliaCommandButtonMapper(private val settings: AmaliaMediaSessionSettings) {

    // Picks the icon of the first listed speed at or above the given one; faster speeds keep the 2.0x icon
    private fun getSpeedIndicatorIcon(speed: Float): Int {
        // Checks run in ascending order, so 1.1 falls to the 1.2 icon, and 0 or negative speeds
        // get the 0.5 icon.
        return when {
            (speed <= 0.5f) -> R.drawable.mcdpg_car_ic_playback_0_5
            (speed <= 0.8f) -> R.drawable.mcdpg_car_ic_playback_0_8
            (speed <= 1.0f) -> R.drawable.mcdpg_car_ic_playback_1_0
            (speed <= 1.2f) -> R.drawable.mcdpg_car_ic_playback_1_2
            (speed <= 1.5f) -> R.drawable.mcdpg_car_ic_playback_1_5
            (speed <= 1.8f) -> R.drawable.mcdpg_car_ic_playback_1_8
            (speed <= 2.0f) -> R.drawable.mcdpg_car_ic_playback_2_0
            else -> R.drawable.mcdpg_car_ic_playback_2_0
        }
    }

    // The session command is keyed by the action's class name, see AmaliaCustomAction.fromSessionCommand
    private fun createCommandButton(action: AmaliaCustomAction, icon: Int): CommandButton {
        return CommandButton.Builder()
            .setIconResId(icon)
            .setSessionCommand(SessionCommand(action.javaClass.simpleName, Bundle.EMPTY))
            .setDisplayName(action.actionName)
            .setEnabled(true)
            .build()
    }

    /**
     * The when has no else branch, so a new action subclass will not compile until it is mapped
     * here. Each call builds a new, enabled button.
     */
    fun from(action: AmaliaCustomAction): CommandButton {
        return when (action) {
            AmaliaDismiss -> createCommandButton(action, settings.mediaNotificationDismissIcon)
            AmaliaForward -> createCommandButton(action, settings.mediaNotificationForwardIcon)
            AmaliaRewind -> createCommandButton(action, settings.mediaNotificationRewindIcon)
            is AmaliaTogglePlaybackSpeed -> createCommandButton(action, getSpeedIndicatorIcon(action.currentSpeed))
        }
    }
}
