/*
 * Lists the optional features that the podcast destination UI can switch on.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

enum class AmaliaPodcastDestinationUiFeature : AmaliaModuleFeature {
    Bookmark
}
