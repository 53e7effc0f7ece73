/*
 * Tests paywall resolution against LoginServer in two ways: through Temptation's own resolve with
 * a delegate, and through the app's TemptationRepository flow. Each way stores its result in the
 * response or error field, and waitForAnswer pumps the main looper until one of them is set.
 * Premium content for an unpaid reader gets one bottom paywall with a view, free content gets
 * none, and a path with no service behind it ends in SERVICE_ERROR.
 */
package com.pellatix.temptationsdk

import android.app.Application
import android.content.Context
import be.pellatix.advertising.SdkEndpoints
import android.os.Looper
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.login.LoginServer
import temptation.TemptationRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemptationTest {
    /**
     * Set by the delegate or the flow; JUnit creates a new test instance for each test, so both
     * fields start null.
     */
    private var response: ResolveResponse? = null
    private var error: SdkErrorType? = null
    private val delegate = object : ResolveDelegate {
        // The label is needed because the parameter has the same name as the field and hides it.
        override fun success(response: ResolveResponse) { this@TemptationTest.response = response }
        override fun error(sdkErrorType: SdkErrorType, exception: Exception) { error = sdkErrorType }
    }

    private fun resolve(path: String, contentId: String) {
        // The path is appended to the server's base URL, so it selects which service answers.
        Temptation(RuntimeEnvironment.getApplication(), LoginServer.start() + path).resolve(ResolveRequest(ContentType.ARTICLE, contentId), delegate)
        waitForAnswer()
    }

    private fun waitForAnswer() {
        // At most 200 rounds of 50 ms; on timeout it returns without failing, so a missing answer
        // shows up as a null in the test's assertions.
        repeat(200) {
            // Robolectric runs tasks posted to the main looper only when it is idled, so result
            // callbacks run here.
            shadowOf(Looper.getMainLooper()).idle()
            if (response != null || error != null) return
            Thread.sleep(50)
        }
    }

    @Test
    fun premiumContentOfAnUnpaidReaderGetsThePaywallThroughTheAppsRepository() {
        val app = RuntimeEnvironment.getApplication()
        // The repository is given no URL, so the service base URL goes into the SDK's preferences
        // first; commit writes it synchronously.
        app.getSharedPreferences(SdkEndpoints.PREFERENCES, Context.MODE_PRIVATE).edit().putString("tms_base_url", LoginServer.start() + "tms").commit()
        TemptationRepository().resolve(app, ContentType.ARTICLE, "premium-1")
            .onEach { response = it.getOrThrow() }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        waitForAnswer()
        // single fails the test unless there is exactly one paywall.
        val payWall = response!!.payWalls.single()
        assertEquals(Position.BOTTOM, payWall.position)
        assertNotNull(payWall.view)
    }

    @Test
    fun freeContentGetsNoPaywall() {
        resolve("tms", "free-1")
        assertTrue(response!!.payWalls.isEmpty())
    }

    @Test
    fun aServiceErrorReachesTheDelegate() {
        // A path with no service behind it must be reported to the delegate as SERVICE_ERROR.
        resolve("no-such-service", "premium-1")
        assertEquals(SdkErrorType.SERVICE_ERROR, error)
    }
}
