/*
 * List names whose string values are lowercase and may contain spaces.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

enum class AudioDestinationListName(val value: String) {
    FAVORIETEN("favorieten"),
    KIJK_VERDER("kijk verder"),
    LUISTER_VERDER("luister verder"),
    MIJN_LIJST("mijn lijst")
}
