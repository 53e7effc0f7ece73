/*
 * Stateless singleton DetailPageItem, so every divider placed in a list is the same object.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

object DetailDivider : DetailPageItem
