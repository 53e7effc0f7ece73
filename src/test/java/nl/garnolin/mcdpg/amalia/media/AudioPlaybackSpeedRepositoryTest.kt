/*
 * Checks that a playback speed written through one AudioPlaybackSpeedRepository is read back by a
 * second one built on the same Cache. It also checks which next speed the repository offers for a
 * given current speed.
 */
package nl.garnolin.mcdpg.amalia.media

import android.app.Application
import org.robolectric.RuntimeEnvironment
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlaybackSpeedRepositoryTest {

    @Test
    fun speedIsKeptAndCyclesThroughTheOptions() {
        val cache = Cache.getInstance().apply { init(RuntimeEnvironment.getApplication()) }
        // Written through a throwaway instance, so the read below can only pass if the value lives
        // in the cache rather than in the object.
        AudioPlaybackSpeedRepository(cache).speed = 1.5f
        val repository = AudioPlaybackSpeedRepository(cache)
        assertEquals(1.5f, repository.speed)
        assertEquals(1.8f, repository.nextPlaybackSpeed)
        repository.speed = 1.3f
        // From 1.3 the next option is 1.2, below the current speed, whereas 1.5 moved up to 1.8.
        assertEquals(1.2f, repository.nextPlaybackSpeed)
    }
}
