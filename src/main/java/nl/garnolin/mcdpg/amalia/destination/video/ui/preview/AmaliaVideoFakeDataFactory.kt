/*
 * Supplies a fixed disclaimer so that previews can render the disclaimer widget.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData

/** Widget data the previews show. */
object AmaliaVideoFakeDataFactory {
    fun getDisclaimerData() = AmaliaVideoDisclaimerData("Preview disclaimer")
}
