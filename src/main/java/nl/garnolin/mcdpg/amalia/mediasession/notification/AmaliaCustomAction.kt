/*
 * Sealed base for custom notification actions, each with a display name; fromSessionCommand maps a
 * command's class-simple-name string back to its action.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.session.SessionCommand

@Suppress("FunctionName")
internal sealed class AmaliaCustomAction(val actionName: String) {
    companion object {
        fun fromSessionCommand(command: SessionCommand): AmaliaCustomAction {
            return when (command.customAction) {
                AmaliaForward::class.java.simpleName -> AmaliaForward
                AmaliaRewind::class.java.simpleName -> AmaliaRewind
                AmaliaDismiss::class.java.simpleName -> AmaliaDismiss
                // Built with no arguments, because commands carry an empty bundle; any other name
                // throws.
                AmaliaTogglePlaybackSpeed::class.java.simpleName -> AmaliaTogglePlaybackSpeed()
                else -> error("Invalid Custom Action")
            }
        }
    }
}
