package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData

/** A stuck screen's report: the screenshot the check judged, with the game's log; none without a screenshot. */
internal class ScreenStuckPayloadConverter(private val logConverter: GameConfigLogConverter) {

    data class ScreenStuckPayload(val image: Bitmap, val log: Map<String, String>)

    fun from(config: AmaliaGameConfig, debugData: AmaliaGameWebViewDebugData.ScreenshotVerifyDebugData?): ScreenStuckPayload? =
        debugData?.let { ScreenStuckPayload(it.screenshot, logConverter.from(config)) }
}
