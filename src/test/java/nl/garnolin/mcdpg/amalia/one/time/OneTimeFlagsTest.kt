/*
 * Takes AmaliaOneTimeUseCase from the app's Koin container and walks one key through first use,
 * marking shown and resetting. canShow and the flag list are read with first() after each step.
 */
package nl.garnolin.mcdpg.amalia.one.time

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeFlag
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's install hands out the one-time flags: a thing shows until it is marked shown, and again once reset. */
@RunWith(RobolectricTestRunner::class)
class OneTimeFlagsTest {

    @Test
    fun aFlagShowsUntilMarkedShownAndAgainOnceReset() = runBlocking {
        val flags = AmaliaKoinContext.instance.requireKoin("one-time flags test").get<AmaliaOneTimeUseCase>()
        val key = OneTimeKey.VIDEO_FEEDBACK_DIALOG
        assertTrue(flags.canShow(key).first())
        // Before any write, the flag list already holds this key with shown set to false.
        assertEquals(listOf(OneTimeFlag(key, false)), flags.getFlags().first())

        flags.setShown(key)
        assertFalse(flags.canShow(key).first())
        assertEquals(listOf(OneTimeFlag(key, true)), flags.getFlags().first())

        // update with false acts as the reset, so canShow turns true again.
        flags.update(key, false)
        assertTrue(flags.canShow(key).first())
    }
}
