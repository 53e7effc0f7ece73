/*
 * Runs the Gen A video destination inside a test host app and checks that its home shows and a
 * poster opens its show. GenAVideoHostApplication points the SDK's endpoint preference at
 * AmaliaFoundationServer and installs the SDK with Gen A's modules. GenAVideoHostActivity then
 * adds the factory's fragment under the tag "video". Robolectric creates the @Config application
 * before building the activity, so the SDK is installed before the fragment is made.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.client.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationHost
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRouter
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** A host app that uses Gen A's destination instead of the app's Gen B one: it installs the SDK with Gen A's UI and data modules. */
class GenAVideoHostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        getSharedPreferences(SdkEndpoints.PREFERENCES, 0).edit().putString("mcdpg_network_mc_world_url", AmaliaFoundationServer.start()).commit()
        // The module list is what this host installs for the destination. The video data module is
        // given the MidForm wall type and the "genA-mountpoint" mountpoint.
        AmaliaSdk.install(
            this, AmaliaSdkSettings(brand = "hln"),
            listOf(
                AmaliaAssetsModule(), AmaliaMonitoringModule(), AmaliaTrackingModule(), AmaliaUtilModule {}, AmaliaUtilKotlinModule,
                AmaliaNetworkModule(), AmaliaMediaSourceModule {}, AmaliaAuthModule {}, AmaliaVideoPlayerModule(), AmaliaVideoModernUiModule,
                AmaliaCommonComposeModule, AmaliaMediaDataModule(), AmaliaCoreModule {}, AmaliaClientApiModule {},
                AmaliaCommonDestinationUiModule {}, AmaliaCommonDestinationDataModule {},
                AmaliaVideoDestinationDataModule(AmaliaVideoDestinationDataModule.WallType.MidForm, "genA-mountpoint") {},
                AmaliaVideoDestinationUiModule({ MCDPGAdTrackingProperties() }) {
                    // Drawables for the premium label shown in lists and inline.
                    premiumLabelList = R.drawable.mcdpg_video_destination_list_premium
                    premiumLabelInline = R.drawable.mcdpg_video_destination_inline_premium
                    // openPodcastShow does nothing, so podcast links from this destination lead
                    // nowhere in this host.
                    router = object : MCDPGVideoDestinationRouter {
                        override fun openPodcastShow(activity: Activity, id: String) {}
                    }
                },
            ),
        )
    }
}

/** The host's screen: it adds the destination's fragment from the SDK's factory. */
class GenAVideoHostActivity : FragmentActivity(), MCDPGDestinationHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow adds the fragment synchronously inside onCreate, so it exists once setup()
        // returns. The tag "video" is how the test finds it again.
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MCDPGVideoDestinationFactory().createDestinationFragment(), "video").commitNow()
    }

    /**
     * The destination asks its host to finish, and this host closes the activity.
     */
    override fun onDestinationFinish() = finish()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GenAVideoHostApplication::class, qualifiers = "h1200dp")
class GenAVideoDestinationFragmentTest {
    @Test
    fun theFragmentShowsTheHomePageAndAPosterOpensItsShow() {
        val host = Robolectric.buildActivity(GenAVideoHostActivity::class.java).setup().get()
        // The lambda looks the fragment's view up again on each call rather than keeping one view.
        val view = { host.supportFragmentManager.findFragmentByTag("video")?.view }
        find(view, "Show 101")
        // the poster of show 102 carries the label "Nieuw"; the show page lists its episodes
        click(view, "NIEUW")
        // The show page has loaded once one of its episodes, "Clip 504", can be found.
        find(view, "Clip 504")
    }
}
