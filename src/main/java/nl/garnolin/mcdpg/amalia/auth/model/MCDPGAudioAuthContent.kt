/*
 * The kinds of audio content the auth provider is asked about; each subtype maps its own id field
 * onto contentId.
 */
package nl.garnolin.mcdpg.amalia.auth.model

/**
 * Audio content that may need the user's access.
 */
sealed class MCDPGAudioAuthContent : MCDPGAuthContent {
    data class Podcast(val podcastId: String) : MCDPGAudioAuthContent() {
        override val contentId: String get() = podcastId
    }

    data class Radio(val stationId: String) : MCDPGAudioAuthContent() {
        override val contentId: String get() = stationId
    }

    /**
     * Keyed by the article's publication id.
     */
    data class ArticleAudio(val publicationId: String) : MCDPGAudioAuthContent() {
        override val contentId: String get() = publicationId
    }
}
