package nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext

/**
 * The items after [index], in order: what plays next after the item at [index].
 */
internal fun <T> List<T>.futureEpisodes(index: Int): List<T> = drop(index + 1)
