/*
 * Shows the video overlay sheet as a standalone Compose screen, fed by a production id, ad
 * tracking properties and an optional user id taken from intent extras. createIntent writes those
 * extras under the same keys the args delegates read, so callers should build the intent through
 * it. onCreate nests the sheet inside device info, feature and theme providers supplied by the
 * injected module.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.util.delegate.args
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.local.VideoOverlayFeatureProvider
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.VideoOverlayTheme
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.getThemeColors
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.getThemeTypography
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.koin.android.ext.android.inject

class VideoOverlayActivity : ComponentActivity(), AmaliaKoinComponent {

    private val module: AmaliaVideoOverlayUiModule by inject()
    /**
     * Nullable because createIntent defaults it to null; it is turned into an empty string before
     * reaching the sheet.
     */
    private val userId: String? by args(ARG_USER_ID)
    private val productionId: String by args(ARG_PRODUCTION_ID)
    private val adProperties: MCDPGAdTrackingProperties by args(ARG_AD_PROPERTIES)

    companion object {
        private const val ARG_AD_PROPERTIES = "adProperties"
        private const val ARG_PRODUCTION_ID = "productionId"
        private const val ARG_USER_ID = "userId"

        // The key constants are private, so this is the only way, from outside the activity, to
        // produce extras that match the args delegates.
        fun createIntent(
            context: Context,
            productionId: String,
            adProperties: MCDPGAdTrackingProperties,
            userId: String? = null,
        ) = Intent(context, VideoOverlayActivity::class.java).apply {
            putExtra(ARG_USER_ID, userId)
            putExtra(ARG_PRODUCTION_ID, productionId)
            putExtra(ARG_AD_PROPERTIES, adProperties)
        }
    }

    /**
     * A share recommendation is turned into an intent by toIntent and launched from this activity.
     */
    private fun onEvent(event: VideoOverlayEvent) {
        when (event) {
            is VideoOverlayEvent.ShareRecommendation -> {
                startActivity(event.shareInfo.toIntent(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AmaliaDeviceInfoProvider {
                VideoOverlayFeatureProvider(featureProvider = module.featureProvider) {
                    // Colors and typography both come from the same module.theme value, so they
                    // stay consistent.
                    VideoOverlayTheme(
                        colors = getThemeColors(module.theme),
                        typography = getThemeTypography(module.theme),
                    ) {
                        // Dismissing the sheet finishes the whole activity, because the sheet is
                        // its only content.
                        VideoOverlaySheet(
                            userId = userId.orEmpty(),
                            productionId = productionId,
                            adProperties = adProperties,
                            onEvent = ::onEvent,
                            onDismissRequest = ::finish,
                        )
                    }
                }
            }
        }
    }
}
