/*
 * Page categories whose string values are capitalised, unlike the sibling enums.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

enum class AudioDestinationPageCategory(val value: String) {
    AUDIO("Audio"),
    GAME("Game"),
    VIDEO("Video")
}
