package theme

/** The sections' custom looks (GET theming on the config back end). */
object Themes {
    /** One section's look: the values the theming back end sends for it. */
    data class Theme(val values: Map<String, Any> = emptyMap())
}
