/*
 * Builds placeholder texts of set word counts; AmaliaFixedTextContent measures the long one, so
 * its title height ignores the real title.
 */
package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

public object AmaliaLoremIpsum {

    public val short: String = loremIpsum(10)
    public val medium: String = loremIpsum(50)
    public val long: String = loremIpsum(100)
    public val endless: String = loremIpsum(10000)

    /**
     * The library yields a sequence of texts; joinToString flattens it into one string.
     */
    public fun loremIpsum(length: Int): String = LoremIpsum(length).values.joinToString()
}
