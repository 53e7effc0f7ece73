/*
 * Links a native video view's player state to the React Native JS side. `constants` declares the
 * four event names so JS can register handlers for them. An `Emitter` attached to a view turns
 * each player callback into a map and sends it to that view's handler under the matching name.
 */
package event

import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * The direct events the RN video views send to JS, each under its own registration name.
 */
object EventConstants {
    const val ON_STATE_CHANGED = "onStateChanged"
    const val ON_AD_STATE_CHANGED = "onAdStateChanged"
    const val ON_PROGRESS_CHANGED = "onProgressChanged"
    const val ON_ERROR = "onError"

    /**
     * The getter builds a new HashMap on each read, mapping every name to a map whose
     * registrationName is the name itself, for example "onError" to {registrationName: "onError"}.
     */
    val constants: MutableMap<String, Any>
        get() = listOf(ON_STATE_CHANGED, ON_AD_STATE_CHANGED, ON_PROGRESS_CHANGED, ON_ERROR)
            .associateWithTo(HashMap()) { mapOf("registrationName" to it) }

    /** Sends the player manager's state changes of [view] to JS; nothing is sent without a running React instance. */
    class Emitter(private val view: View) : DefaultStateListener {
        override fun onStateChanged(state: ContentState) = send(ON_STATE_CHANGED, state.toMap())

        /**
         * The key is not sent, only the ad state's map.
         */
        override fun onAdStateChanged(key: String, adState: AdState) = send(ON_AD_STATE_CHANGED, adState.toMap())

        override fun onProgressChanged(progress: Progress) = send(ON_PROGRESS_CHANGED, progress.toMap())

        override fun onError(amaliaException: AmaliaException) {
            // The exception is turned into its readable form so that JS receives only a message
            // and an error code.
            val error = amaliaException.toHumanReadable()
            send(ON_ERROR, mapOf("message" to error.message, "errorCode" to error.errorCode))
        }

        private fun send(name: String, params: Map<String, Any?>) {
            // A view whose context is not a ReactContext cannot reach JS, so the event is dropped.
            val reactContext = view.context as? ReactContext ?: return
            if (!reactContext.hasActiveReactInstance()) return
            // Tagging the event with the view's id delivers it to that view's handler on the JS
            // side.
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id, name, Arguments.makeNativeMap(params))
        }
    }
}
