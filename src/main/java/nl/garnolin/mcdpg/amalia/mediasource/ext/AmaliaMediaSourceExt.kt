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
