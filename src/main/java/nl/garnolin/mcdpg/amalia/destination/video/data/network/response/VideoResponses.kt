package nl.garnolin.mcdpg.amalia.destination.video.data.network.response

import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link

/*
 * The widgets endpoints answer with the destinations' page components (componentName tells each
 * kind apart); these are their names on the video side.
 */
typealias VideoPageResponse = PageComponent
typealias VideoTileResponse = Component
typealias VideoLoadableListResponse = LoadableListComponent
typealias VideoLinkResponse = Link
