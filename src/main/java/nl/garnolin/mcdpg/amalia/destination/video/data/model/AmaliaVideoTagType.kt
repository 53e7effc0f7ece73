/*
 * How a tag chip is marked: recent, popular or regular.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

enum class AmaliaVideoTagType { RECENT, POPULAR, REGULAR }
