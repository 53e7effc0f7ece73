/*
 * Singleton holding mutable hex color strings, as three pairs of primary and icon colors.
 */
package nl.garnolin.mcdpg.amalia.assets

internal object MCDPGTheme {

    var primaryColor = "#FFFFFF"
    var iconColor = "#000000"

    var authPrimaryColor = "#FED80A"
    var authIconColor = "#000000"

    var subscribedPrimaryColor = "#FED80A"
    var subscribedIconColor = "#000000"
}
