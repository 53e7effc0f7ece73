/*
 * How a loadable list lays out its teasers: a grid or a list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

enum class AmaliaVideoComponentStyle { GRID, LIST }
