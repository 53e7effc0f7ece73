/*
 * Covers three pieces of the widget UI layer under Robolectric. mapWidgets is composable, so it
 * runs inside setContent on a ComponentActivity. getDateLabel for live events is checked against
 * the NL strings with a fixed instant in UTC. The tracking reducer's teaser click event is built
 * from Koin-provided tracking objects and observed on the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.paging.PagingData
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPlayerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.getDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.VideoWidgetData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.mapWidgets
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoWidgetsTest {
    /**
     * A fixed instant for the label test, so the expected times do not depend on the machine
     * clock.
     */
    private val now = Instant.parse("2026-03-02T10:00:00Z")

    @Test
    fun eachComponentGetsItsWidgetAndAPlayerBeforeItsLiveEventACountdown() {
        // Uses the real current time: the event starts one hour from now and lasts an hour, so it
        // has not begun when the widgets are mapped.
        val start = Clock.System.now().toEpochMilliseconds() + 3_600_000
        val upcoming = AmaliaVideoLiveEventData(start, start + 3_600_000)
        // Five components, one per expected widget and in the same order. The player with an
        // upcoming live event should become a countdown, and the player without one a video
        // player.
        val components = persistentListOf(
            AmaliaVideoHeroData(contentId = "1"),
            AmaliaVideoDisclaimerData("text"),
            AmaliaVideoPlayerData(production = "2", liveEvent = upcoming),
            AmaliaVideoPlayerData(production = "3"),
            AmaliaVideoLoadableListData(items = flowOf(PagingData.empty())),
        )
        // Written from inside composition and read only after the looper has been idled.
        var widgets: List<VideoWidgetData> = emptyList()
        // setup() takes the activity through creation, so setContent can compose into it.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { widgets = mapWidgets(components) }
        // Idling the main looper lets the first composition run, which fills widgets.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(
                VideoWidgetData.FixedWidget.HeroWidget::class, VideoWidgetData.FixedWidget.DisclaimerWidget::class,
                VideoWidgetData.FixedWidget.CountdownWidget::class, VideoWidgetData.FixedWidget.VideoPlayerWidget::class,
                VideoWidgetData.ScrollWidget.LoadableListWidget::class,
            ),
            widgets.map { it::class },
        )
    }

    @Test
    fun liveLabelTellsLiveNowSoonAndTomorrow() {
        // Changes the JVM-wide default zone, which is not restored afterwards.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        val strings = AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
        // Builds a one-hour event starting startMinutes after now (negative means already started)
        // and labels it as seen at now in UTC. For example, -30 gives a start 30 minutes before
        // 10:00, so the active-today form with 09:30 is expected.
        fun label(startMinutes: Long) = AmaliaVideoLiveEventData(
            now.toEpochMilliseconds() + startMinutes * 60_000, now.toEpochMilliseconds() + (startMinutes + 60) * 60_000,
        ).getDateLabel(Locale("nl"), strings, now, TimeZone.UTC)
        // Labels start with a capital letter, so the expected string is capitalised the same way.
        fun expected(key: StringKey) = strings.getString(key).replaceFirstChar { it.uppercase() }
        assertEquals(expected(StringKey.Destination.Video.Live.ActiveToday("09:30")), label(-30))
        // 20 minutes ahead gives the plural within-minutes form with 20.
        assertEquals(expected(StringKey.Destination.Video.Live.WithinMinutes.Plural(20L)), label(20))
        // 24 × 60 minutes is one day ahead at the same clock time, so the tomorrow form with 10:00
        // is expected.
        assertEquals(expected(StringKey.Destination.Video.Live.Tomorrow("10:00")), label(24 * 60))
    }

    @Test
    fun aTeaserClickIsTrackedWithItsListAndOneBasedPosition() {
        // Unlike the other tests here, this one takes its objects from the shared Koin context, so
        // it depends on them having been installed there.
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val events = mutableListOf<MCDPGTrackingEvent>()
        koin.get<MCDPGTrackingDispatcher>().addObserver { events += it }
        // Position 0 should come out as content_position "1".
        VideoDestinationInteractionTrackingReducer(VideoDestinationInteractionTracking(koin.get(), koin.get())).onItemClick(
            ItemClickData("42", 0, AmaliaVideoTeaserMetaData(AmaliaVideoTeaserMetaData.Type.VideoSeries, listTitle = "My Shows", listType = AmaliaVideoTeaserMetaData.ListType.Swimlane)),
        )
        val event = events.single { it.name == "teaser_click" }
        // section_name joins the type and the list type with a dash, then adds an underscore and
        // the list title in lowercase with dashes: VideoSeries, Swimlane and "My Shows" give
        // "video-series-swimlane_my-shows".
        assertEquals("video-series-swimlane_my-shows", event.parameters["section_name"])
        assertEquals("1", event.parameters["content_position"])
        assertEquals("video-series", event.parameters["content_type"])
    }
}
