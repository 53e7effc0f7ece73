/*
 * Lets callers of AmaliaThemeProvider force light or dark colours instead of following the system
 * setting.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

enum class AmaliaThemeMode {
    LIGHT, DARK
}
