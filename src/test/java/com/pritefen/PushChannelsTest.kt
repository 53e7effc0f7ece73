/*
 * Tests push channel subscriptions through PushChannelRepository against the app-shell test
 * server. A stored token is needed before the first store call, because the body sent to the
 * server includes it. The test stores categories twice and then reads back the subscribed
 * categories.
 */
package com.pritefen

import app.push.support.PushChannelRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.TokenStorage
import stubs.server.appshell.AppShellServer

@RunWith(RobolectricTestRunner::class)
class PushChannelsTest {

    @Test
    fun subscriptionIsSentOnceWithTheTokenAndShownInTheCategories() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The token is saved before the repository is made and used, so the subscription body can
        // carry it.
        TokenStorage().saveToken("token-1")
        val repository = PushChannelRepository(app)
        assertEquals("Channels successfully updated", repository.storeUserSubscription(listOf("news", "sport")))
        val sent = AppShellServer.received.last()
        // The sent body is the assertion message, so a failure prints what reached the server; it
        // must hold the token and "sport", and no region field.
        assertTrue(sent, sent.contains("token-1") && sent.contains("\"sport\"") && !sent.contains("region"))
        // The same two categories in the other order count as unchanged: no update is reported, so
        // order is ignored.
        assertEquals("No changes", repository.storeUserSubscription(listOf("sport", "news")))
        // Read back, the categories come in the order news, sport, whatever order they were stored
        // in.
        assertEquals(listOf("news", "sport"), repository.retrieveSubscribedCategoriesIds().map { it.id })
    }
}
