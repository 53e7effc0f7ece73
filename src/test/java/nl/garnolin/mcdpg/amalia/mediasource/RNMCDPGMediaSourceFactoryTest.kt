/*
 * Feeds plain maps to RNMCDPGMediaSourceFactory.fromHashMap and checks the source class, ids and
 * options it builds. It also checks that an unknown type, or an mc map with an empty mcId, makes
 * it throw.
 */
package nl.garnolin.mcdpg.amalia.mediasource

import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RNMCDPGMediaSourceFactoryTest {

    @Test
    fun buildsTheSourceThatTheMapsTypeNames() {
        // The type key picks the class, and a nested playbackOptions map carries autoPlay into the
        // source.
        val podcast = RNMCDPGMediaSourceFactory.fromHashMap(
            hashMapOf("type" to "podcast", "id" to "ep-1", "playbackOptions" to hashMapOf<String, Any>("autoPlay" to true))
        )
        assertTrue(podcast is MyChannelsPodcastMediaSource)
        assertEquals("ep-1", podcast.contentId)
        assertEquals(true, podcast.playbackOptions.autoPlay)
        val radio = RNMCDPGMediaSourceFactory.fromHashMap(hashMapOf("type" to "radio", "id" to "r1", "stream" to "http://s", "title" to "Radio"))
        // A radio map yields a live RadioMediaSource that keeps its title.
        assertTrue(radio is RadioMediaSource && radio.isLive() && radio.title == "Radio")
    }

    @Test
    fun rejectsUnknownTypesAndVideosWithoutId() {
        // runCatching turns the expected exception into a failed Result, and an unknown type must
        // fail.
        assertFalse(runCatching { RNMCDPGMediaSourceFactory.fromHashMap(hashMapOf("type" to "tv")) }.isSuccess)
        // Type mc with an empty mcId must fail as well.
        assertFalse(runCatching { RNMCDPGMediaSourceFactory.fromHashMap(hashMapOf("type" to "mc", "mcId" to "")) }.isSuccess)
    }
}
