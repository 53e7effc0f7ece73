/*
 * Gives two public composable entry points to the article audio embed. One takes ready-made
 * metadata; the other builds metadata from five separate values. Both pass the metadata to
 * ArticleAudioEmbedRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

@Suppress("FunctionNaming")
@Composable
fun MCDPGArticleAudioEmbed(metadata: MCDPGArticleAudioMetadata) {
    ArticleAudioEmbedRoot(metadata)
}

@Suppress("FunctionNaming")
@Composable
fun MCDPGArticleAudioEmbed(
    publicationId: String,
    title: String,
    imageUrl: String,
    shareUrl: String,
    isPremium: Boolean,
) {
    // Each parameter passes by name to the metadata field of the same name.
    val metadata =
        MCDPGArticleAudioMetadata(
            publicationId = publicationId,
            title = title,
            imageUrl = imageUrl,
            shareUrl = shareUrl,
            isPremium = isPremium,
        )

    ArticleAudioEmbedRoot(metadata)
}
