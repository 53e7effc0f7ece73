/*
 * Describes a hero component as a kotlinx serializable data class, where every field except
 * componentName is optional, so keys missing from the input fall back to null or Type.Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
data class HeroComponent(
    override val componentName: ComponentName,
    val contentId: String? = null,
    val backgroundImage: Image? = null,
    val callToActionText: String? = null,
    val description: String? = null,
    val keywordsAndSegments: List<Tag>? = null,
    val link: Link? = null,
    val posterImage: Image? = null,
    val superTitle: String? = null,
    val title: String? = null,
    val type: Type = Type.Unknown,
    val backgroundVideo: BackgroundVideo? = null,
    val backgroundVideoThumbnail: Image? = null,
) : Component() {
    /**
     * Lists the kinds of content a hero can represent; Unknown is the value used when the
     * serialized data leaves out type.
     */
    enum class Type {
        Featured,
        Show,
        Channel,
        Segment,
        Keyword,
        Album,
        Unknown,
    }
}
