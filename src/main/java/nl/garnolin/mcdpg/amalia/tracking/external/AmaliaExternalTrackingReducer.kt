/*
 * Keeps the production last set and whether its view was already sent. setProductionInfo with a
 * new id, or an Idle content state, clears that flag, and the next rendered first frame sends the
 * event.
 */
package nl.garnolin.mcdpg.amalia.tracking.external

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/**
 * Reports to the host when a production's video first shows, once per production, with the
 * production it belongs to.
 */
class AmaliaExternalTrackingReducer(private val dispatcher: MCDPGTrackingDispatcher) {

    private var productionInfo: ProductionInfo? = null
    private var reported = false

    fun setProductionInfo(productionInfo: ProductionInfo) {
        // Setting the same production id again keeps reported. So A, frame, A, frame sends one
        // event, while A, frame, B, frame sends two.
        if (productionInfo.id != this.productionInfo?.id) reported = false
        this.productionInfo = productionInfo
    }

    fun onContentStateChanged(state: ContentState) {
        if (state is ContentState.Idle) reported = false
    }

    fun onRenderedFirstFrame() {
        // Without a production nothing is sent and reported stays false, so a frame that comes
        // after the production arrives still reports.
        val production = productionInfo ?: return
        if (reported) return
        reported = true
        dispatcher.dispatch(
            MCDPGTrackingEvent("video_view", "Player", "VideoPlayer", mapOf("production_id" to production.id, "production_title" to production.title))
        )
    }
}
