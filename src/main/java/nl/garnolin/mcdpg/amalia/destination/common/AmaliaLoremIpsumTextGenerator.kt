package nl.garnolin.mcdpg.amalia.destination.common

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum

/**
 * Placeholder text of a given length in characters, for the skeletons shown while a page loads.
 */
object AmaliaLoremIpsumTextGenerator {
    fun generate(length: Int): String = AmaliaLoremIpsum.endless.take(length)
}
