/*
 * Page types, each holding its lowercase string as value.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

enum class AudioDestinationPageType(val value: String) {
    ARTICLE("article"),
    GAME("game"),
    OVERVIEW("overview"),
    PLAYER("player"),
    PRODUCT("product")
}
