package nl.garnolin.mcdpg.amalia.destination.common.data.model

/*
 * The page components under the names of the newer destinations; they are the classes of
 * nl.garnolin.mcdpg.amalia.destination.data.model.
 */
typealias Component = nl.garnolin.mcdpg.amalia.destination.data.model.Component
typealias PageComponent = nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
typealias TileComponent = nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
typealias BackgroundVideo = nl.garnolin.mcdpg.amalia.destination.data.model.BackgroundVideo
