/*
 * Empty marker interface implemented by DetailDivider, DetailEpisode and DetailHighlight, letting
 * them share one list type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

interface DetailPageItem
