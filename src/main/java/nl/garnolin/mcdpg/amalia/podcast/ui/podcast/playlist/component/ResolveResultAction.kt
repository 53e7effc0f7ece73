/*
 * Resolves the podcast intent held by this action through the view model's resolver.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult

/*
 * Use case(s):
 * - Resolve the podcast intent
 */
internal class ResolveResultAction(
    private val model: AmaliaPodcastPlaylistEmbedViewModel,
    private val podcastIntent: AmaliaPodcastIntent
) {

    /**
     * Suspends while the model's podcastIntentResolver resolves the intent given at construction,
     * and returns its result unchanged.
     */
    suspend operator fun invoke(): AmaliaPodcastIntentResolveResult =
        model.podcastIntentResolver.resolve(podcastIntent)
}
