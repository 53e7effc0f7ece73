package nl.garnolin.mcdpg.amalia.destination.common

/**
 * Filler text for skeletons and previews: [generate] gives a text of exactly the asked number of
 * characters, so a skeleton line takes the width of the text it stands for.
 */
object AmaliaLoremIpsumTextGenerator {
    private const val TEXT =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. "

    fun generate(length: Int): String = TEXT.repeat(length / TEXT.length + 1).take(length)
}
