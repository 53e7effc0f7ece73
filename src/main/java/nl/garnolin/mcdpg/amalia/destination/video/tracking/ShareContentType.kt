/*
 * Identifies shared content; each subtype fixes the typeName that onShare reports as the content
 * type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

sealed class ShareContentType(open val id: String, val typeName: String) {
    data class Video(override val id: String) : ShareContentType(id, "episode")
    data class Show(override val id: String) : ShareContentType(id, "show")
}
