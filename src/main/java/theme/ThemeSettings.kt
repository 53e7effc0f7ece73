package theme

/** This brand's theme choices that the app's screens read. */
object ThemeSettings {
    /** This brand's popups and cards draw hairline (1dp) borders. */
    fun usesThickBorders(): Boolean = false

    /** Whether the app shows dark now (the user's theme choice, or the system's). */
    val isDark: Boolean get() = DarkModeUtils.isDarkMode()
}
