/*
 * Supplies fixed sample data for video previews: poster carousels, tags and video squares. Posters
 * and squares come from small factory objects whose entries share one internal nav link and the
 * same teaser metadata. They differ only in label or auth marker. getCarouselData cycles through
 * the three posters to reach a requested length.
 */
package nl.garnolin.mcdpg.amalia.destination.video.preview

import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData

@Stable
internal object VideoCommonMockData {

    val mockNavLink = NavLink.Internal("")

    fun getCarouselData(size: Int): CarouselData {
        val showPosterDataListFull = mutableListOf<ShowPosterData>()
        // Each pass adds three posters, so the list can overshoot. For example, size 4 runs two
        // passes to 6 entries, and take(4) keeps new, recommended, plain, new. Size 0 skips the
        // loop and gives an empty carousel.
        while (showPosterDataListFull.size < size) {
            with(VideoPoster) {
                showPosterDataListFull.add(new)
                showPosterDataListFull.add(recommended)
                showPosterDataListFull.add(plain)
            }
        }
        val showPosterDateList = showPosterDataListFull.toList().take(size)
        return CarouselData(showPosterDateList)
    }

    object VideoPoster {

        /**
         * Built once when VideoPoster is first used. plain has a null label, and the other two
         * carry a text label.
         */
        val plain = create(null)
        val new = create("New")
        val recommended = create("Recommended")

        fun create(label: String?): ShowPosterData {
            return ShowPosterData(
                imageUrl = "",
                label = label,
                showId = "",
                link = mockNavLink,
                teaserMetaData = TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Voorbeeld",
                    null,
                    TeaserMetaData.ListType.Unknown
                )
            )
        }
    }

    /**
     * mapOf keeps insertion order, so the tags appear as listed. Each value becomes the icon, so
     * only Series has one.
     */
    @Suppress("ImmutableDefaultParameters")
    val tags: ImmutableList<TagData> = mapOf(
        "Series" to "shows",
        "Entertainment" to null,
        Pair("Shownieuws", null),
        Pair("Wetenschap", null),
        Pair("Smut", null),
    ).map { (name, slug) ->
        TagData(
            icon = slug,
            title = name,
            link = NavLink.External("https://somewhere.com")
        )
    }.toImmutableList()

    object VideoSquare {

        // All three share id 1234. Only the auth marker and the title differ, and the title embeds
        // the marker name, for example "Interesting test video (Subscribed)".
        val free = create(AuthMarkerType.None)
        val authenticated = create(AuthMarkerType.Authenticated)
        val subscribed = create(AuthMarkerType.Subscribed)

        fun create(
            authMarkerType: AuthMarkerType
        ) = VideoSquareData(
            id = "1234",
            isPlaying = false,
            title = "Interesting test video (${authMarkerType.name})",
            duration = "4:20",
            imageUrl = "",
            authMarkerType = authMarkerType,
            link = mockNavLink,
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoItem,
                componentName = "Jan Voorbeeld",
                null,
                TeaserMetaData.ListType.Unknown
            )
        )
    }
}
