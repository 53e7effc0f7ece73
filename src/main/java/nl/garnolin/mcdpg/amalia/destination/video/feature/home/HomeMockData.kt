/*
 * Builds fixed sample models for the home screen and assembles them into homeSectionData, an
 * ordered persistent list of ComponentData. The models are a hero, video bars, section headers, a
 * banner and podcast shows. Inside the object, later vals are built from earlier ones:
 * gridListData uses videoBarDataList, heroWithoutVideo copies heroWithVideo, and homeSectionData
 * gathers most of the fields. Those dependencies must keep being declared before the vals that use
 * them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

object HomeMockData {
  val heroWithVideo = HeroData(
    "",
    "Panenka",
    "",
    "Panenka is in Qatar tijdens het WK Voetbal. Bram en Daan bespreken de prestaties " +
      "van het Nederlands elftal. Foto: Piet Voorbeeld (ANP)",
    "https://placekitten.com/200/300",
    "https://picsum.photos/500/500/?blur=8",
    "Direct kijken",
    VideoCommonMockData.mockNavLink,
    TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown),
    "null",
    "null",
    HeroData.Type.Featured,
  )

  /**
   * 1 until 6 excludes 6, giving five bars with ids "1" to "5" and titles "Long title 1" to "Long
   * title 5". Each bar has false as its second argument, and its image URL comes from MockDataUtil
   * using the same id.
   */
  val videoBarDataList: List<VideoBarData> = (1 until 6)
    .map { VideoBarData(it.toString(), false, "Long title $it", "13:37", MockDataUtil.getMockImageUrl(it.toString()), AuthMarkerType.None, VideoCommonMockData.mockNavLink, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown)) }
  /**
   * Same shape as the list entries, but with true as the second argument and id "1337". It is kept
   * outside videoBarDataList, so the grid below never includes it.
   */
  val videoBarDataIsPlaying = VideoBarData("1337", true, "Long title 1337", "13:37", MockDataUtil.getMockImageUrl("1337"), AuthMarkerType.None, VideoCommonMockData.mockNavLink, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))

  val gridListSectionHeaderData = SectionHeaderData("Top videos", "Luister naar de laatste en beste podcast series van onze redactie.", "Bekijk meer", null, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))
  /**
   * Wraps the five bars above, so the grid and videoBarDataList hold the same instances.
   */
  val gridListData = GridListData(videoBarDataList)
  val banner = BannerData("", emptyMap(), "Cool link", VideoCommonMockData.mockNavLink, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))

  // Same hero, with the two video fields cleared
  val heroWithoutVideo = heroWithVideo.copy(videoUrl = null, videoThumbnailUrl = null)

  val homeTopNavigationData = TopNavigationData(VideoCommonMockData.tags)

  /**
   * Only the title is set; the subtitle, link label and next argument are null, unlike the two
   * other headers.
   */
  val carouselHeaderData = SectionHeaderData("Play Originals", null, null, null, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))
  val podcastCarouselHeaderData = SectionHeaderData("Podcasts", "Luister naar de laatste en beste podcast series van onze redactie.", "Bekijk meer", null, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))
  val podcastShowData = PodcastShowData("12345", "Appie A", "123 afleveringen", MockDataUtil.getMockImageUrl("1337"), NavLink.None, TeaserMetaData(TeaserMetaData.Type.VideoItem, "Jan Modaal", null, TeaserMetaData.ListType.Unknown))
  /**
   * List(5) repeats one podcastShowData instance, so all five carousel entries are identical,
   * including the id "12345".
   */
  val podcastShowsCarouselData = PodcastCarouselData(List(5) { podcastShowData })
  /**
   * Each section header comes directly before the content it introduces. The carousel items come
   * from VideoCommonMockData.getCarouselData(5), and the banner comes last.
   */
  val homeSectionData: PersistentList<ComponentData> = persistentListOf(
    heroWithoutVideo,
    podcastCarouselHeaderData,
    podcastShowsCarouselData,
    carouselHeaderData,
    VideoCommonMockData.getCarouselData(5),
    gridListSectionHeaderData,
    gridListData,
    banner,
  )
}
