/*
 * Bridges a React Native call to the native game screen: startGame turns the passed map into game
 * info through GameInfoParser and starts the activity built by GameActivityIntents from that
 * info's id, user id and deeplink parameters. Parsing runs inside the current activity, so a parse
 * failure shows a toast there and nothing is started.
 */
package nl.garnolin.mcdpg.game.ui.rn.bridge

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import gameinfo.GameInfoParser
import nl.garnolin.mcdpg.overlay.game.ui.GameActivityIntents
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId

class MCDPGAmaliaGameUIModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    private fun toRNGameInfo(
        value: ReadableMap?,
        onError: () -> Unit
    ) =
        try {
            // checkNotNull throws on a null map, and that is caught together with any parser
            // exception, so missing and malformed params both call onError and return null.
            GameInfoParser.parse(checkNotNull(value).toHashMap())
        } catch (e: Exception) {
            onError()
            null
        }

    private fun showError(context: Context) {
        Toast.makeText(context, ERROR_MESSAGE, Toast.LENGTH_LONG).show()
    }

    @ReactMethod
    fun startGame(params: ReadableMap?) {
        // If there is no current activity, or it is not an AppCompatActivity, the block never runs
        // and the call does nothing, not even the toast.
        withCurrentActivity { activity ->
            val rnGameInfo = toRNGameInfo(params) { showError(activity) } ?: return@withCurrentActivity
            activity.startActivity(
                GameActivityIntents.createIntent(
                    context = activity,
                    startGameConfig = MCDPGGameOverlayId.Game(rnGameInfo.id),
                    gigyaUserId = rnGameInfo.gigyaUserId,
                    deeplinkParams = rnGameInfo.deeplinkParams
                )
            )
        }
    }

    private fun withCurrentActivity(block: (activity: AppCompatActivity) -> Unit) {
        (reactContext.currentActivity as? AppCompatActivity)?.let(block)
    }


    /**
     * React Native exposes the module to JavaScript under this name.
     */
    override fun getName() = MODULE_NAME

    companion object {
        private const val MODULE_NAME = "RNMCDPGAmaliaGameUIModule"
        private const val ERROR_MESSAGE = "Er ging iets mis, probeer het later opnieuw."
    }
}
