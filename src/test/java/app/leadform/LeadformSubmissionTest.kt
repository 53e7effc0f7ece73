/*
 * Checks the leadform submission path against the local AdsServer. A LeadformState is filled in
 * and turned into JSON by toJsonElement. SubmissionConnectionManager.submit then posts it together
 * with the auction id and the fixed output object, and the test searches the last body the server
 * recorded for each value. A path the server does not accept must make submit return false.
 * CreativeEnrichmentConnectionManager must give null for an empty creative id.
 */
package app.leadform

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ads.AdsServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeadformSubmissionTest {
    /**
     * Fixed campaign object handed to each manager as its output; the first test expects its key
     * and value to appear in the posted body.
     */
    private val output = buildJsonObject { put("campaign", JsonPrimitive("spring")) }

    @Test
    fun filledInFormIsSubmittedWithItsAuction() = runBlocking {
        val state = LeadformState()
        state.stringField("email").value = "ann@example.org"
        state.putBoolean("optIn", true)
        val manager = SubmissionConnectionManager(host = AdsServer.start() + "/leadform", output = output)

        // Both the field values and the auction id are passed in, so a single body carries the
        // form, the auction and the output.
        assertTrue(manager.submit(state.toJsonElement(), "auction-9"))
        val sent = AdsServer.submissions.last()
        assertTrue(sent, sent.contains("\"email\":\"ann@example.org\"") && sent.contains("\"optIn\":true") &&
            sent.contains("\"auctionId\":\"auction-9\"") && sent.contains("\"campaign\":\"spring\""))
    }

    @Test
    fun refusedSubmissionReportsFalse() = runBlocking {
        val manager = SubmissionConnectionManager(host = AdsServer.start() + "/no-such-form", output = output)
        assertFalse(manager.submit(null, null))
    }

    @Test
    fun emptyCreativeIdFetchesNoEnrichment() = runBlocking {
        assertNull(CreativeEnrichmentConnectionManager.createDefault().fetch(""))
    }
}
