/*
 * Checks the feedback dialog's timing across page visits, each of which builds a new use case over
 * one shared cache store. The first visit must not show the dialog and one of the next two must;
 * once setShown is called, a fresh visit must not show it again. All the state lives in the store,
 * so the order of canShow calls decides what each visit sees.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackUseCase
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoFeedbackTest {
    /**
     * One store instance is shared by every visit, so whatever the use cases record carries from
     * one visit to the next.
     */
    private val store = AmaliaCacheDataStore.getInstance(RuntimeEnvironment.getApplication())

    /** Each visit of a page builds its own use case. */
    private fun visit() = AmaliaVideoFeedbackUseCase(store, AmaliaOneTimeUseCase(store))

    @Test
    fun dialogWaitsForALaterVisitAndStopsOnceShown() = runBlocking {
        val visits = List(3) { visit() }
        // Each visit is asked in order, and first() reads a single value.
        val shows = visits.map { it.canShow().first() }
        assertFalse(shows.first())
        assertTrue(shows.drop(1).any { it })
        visits.last().setShown()
        assertFalse(visit().canShow().first())
    }
}
