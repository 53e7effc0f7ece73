package nl.garnolin.mcdpg.amalia.model

/**
 * Who may open a piece of content: everyone, or only subscribers.
 */
enum class ContentAccessCategory {
    Free,
    Premium;

    companion object {
        /**
         * Reads the category by name, ignoring case; a missing or unknown name counts as [Free].
         */
        fun fromString(value: String?): ContentAccessCategory =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Free
    }
}
