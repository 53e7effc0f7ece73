/*
 * Call-to-action kinds, each paired with its lowercase string value.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

enum class AudioDestinationCallToActionType(val value: String) {
    BUTTON("button"),
    LINK("link")
}
