/*
 * Shared by the page use cases to turn an API result into page data. It maps a success and narrows
 * client errors to the caller's own not-found error.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoPageResponse
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Maps a loaded page; a client error (such as 404) becomes the page's [notFound] error.
 */
internal fun AmaliaResult<VideoPageResponse>.toPageData(
    pageMapper: VideoPageMapper,
    pageConfig: AmaliaVideoPageConfig,
    notFound: () -> Throwable,
): AmaliaResult<AmaliaVideoPageData> = when (this) {
    is AmaliaResult.Success -> AmaliaResult.Success(pageMapper.map(value, pageConfig))
    is AmaliaResult.Failure ->
        if ((e as? AmaliaNetworkException.HttpError)?.code in 400..499) {
            // For example, an HttpError with code 404 or 410 becomes notFound(). The lambda runs
            // only on this path, so the exception is only built here.
            AmaliaResult.Failure(notFound())
        } else {
            // A non-HTTP failure casts to null, which is not in 400..499, so it passes through
            // unchanged, as do 5xx errors.
            this
        }
}
