package sections

/** A section that the app shows as a web page: its URL, its page view and the way back to the news tab. */
interface SectionScreen {
    val sectionUrl: String

    fun trackScreen()

    fun returnToNewsTab()
}
