package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * One item of a list or carousel; [type] tells how it is shown. The asset id comes as a number or
 * a string.
 */
@Serializable
data class TileComponent(
    override val componentName: ComponentName,
    val type: Type = Type.Unknown,
    val assetId: JsonPrimitive? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val superTitle: String? = null,
    val titlePrefix: String? = null,
    val label: String? = null,
    val image: Image? = null,
    val link: Link? = null,
    val durationMs: Long? = null,
    val authLevel: String? = null,
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
) : Component() {
    val assetIdString: String
        get() = assetId?.content.orEmpty()

    enum class Type {
        Album,
        Bar,
        Hero,
        Highlight,
        PodcastRowItem,
        Poster,
        Responsive,
        Row,
        Single,
        Square,
        Unknown,
    }
}
