package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

/** The usecase of the source; embedded when none was set. */
fun AmaliaMediaSource.getUsecase(): PlayerUsecase = usecase ?: EmbedUsecase()

/** The id of the content in its own back end. */
val AmaliaMediaSource.contentId: String
    get() = when (this) {
        is MyChannelsPodcastMediaSource -> id
        is OmnyMediaSource -> clipId
        is RadioMediaSource -> id
        is MyChannelsMediaSource -> mcId
        is ProductionMediaSource -> productionInfo.id
        is UrlMediaSource -> contentUri
        is GameAdMediaSource -> url.orEmpty()
        is UrlAdMediaSource -> adTag?.url.orEmpty()
    }

/** The production info the source was resolved to, if any. */
fun AmaliaMediaSource.getProductionInfo(): ProductionInfo? = extra?.productionInfo

/** Whether the source is a live stream. */
fun AmaliaMediaSource.isLive(): Boolean = when (this) {
    is RadioMediaSource -> true
    is MyChannelsMediaSource -> embedType == MyChannelsMediaSource.EmbedType.Live || getProductionInfo()?.isLive == true
    is ProductionMediaSource -> productionInfo.isLive
    is UrlMediaSource -> isLive
    else -> false
}

/** The title of what plays, once known. */
fun AmaliaMediaSource.getTitle(): String? = when (this) {
    is AudioAmaliaMediaSource -> title.takeIf { isMetaDataAvailable }
    else -> getProductionInfo()?.title
}

/** The user a MyChannels video is played for, when the host set one. */
fun AmaliaMediaSource.getUser(): User? = (this as? MyChannelsMediaSource)?.user

val AmaliaMediaSource.title: String?
    @JvmName("title") get() = getTitle()

val AmaliaMediaSource.subtitle: String?
    @JvmName("subtitle") get() = (this as? AudioAmaliaMediaSource)?.takeIf { it.isMetaDataAvailable }?.subtitle

fun AmaliaMediaSource.getSubtitle(): String? = subtitle

/** The address of the picture that stands for what plays. */
val AmaliaMediaSource.poster: String?
    get() = when (this) {
        is AudioAmaliaMediaSource -> imageUrl.takeIf { isMetaDataAvailable }
        else -> getProductionInfo()?.poster?.url
    }

// What an ad request tells the advertising back end about the content that the ad goes with.

val AmaliaMediaSource?.duration: Long
    get() = this?.getProductionInfo()?.durationSeconds ?: 0L

val AmaliaMediaSource?.isAdsEnabled: Boolean
    get() = this?.getProductionInfo()?.adsEnabled ?: true

fun AmaliaMediaSource?.getVideoBody(): Map<String, Any> =
    this?.getProductionInfo()?.let { mapOf("id" to it.id, "title" to it.title.orEmpty()) }.orEmpty()

fun AmaliaMediaSource?.getChannelBody(): Map<String, Any> =
    this?.getProductionInfo()?.channel?.let { mapOf("id" to it.id, "title" to it.title.orEmpty()) }.orEmpty()

fun AmaliaMediaSource?.getShowBody(): Map<String, Any> =
    this?.getProductionInfo()?.show?.let { mapOf("id" to it.id, "title" to it.title.orEmpty()) }.orEmpty()

fun AmaliaMediaSource?.getPlayerOptionsBody(): Map<String, Any> =
    this?.playbackOptions?.toMap()?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap().orEmpty()

/** The usecase the player is shown in, such as "embed". */
fun AmaliaMediaSource?.getOrigin(): String = (this?.getUsecase() ?: EmbedUsecase()).type

fun AmaliaMediaSource?.getShareUrl(): String? = this?.extra?.shareInfo?.url
