package km

/** Reads a section that an article belongs to, as the content back end sends it: its key and title, or null without them. */
object SectionParser {
    fun parse(section: Map<String, Any>): Map<String, Any>? {
        val key = section["key"] as? String ?: return null
        val title = section["title"] as? String ?: return null
        return mapOf("key" to key, "title" to title)
    }
}
