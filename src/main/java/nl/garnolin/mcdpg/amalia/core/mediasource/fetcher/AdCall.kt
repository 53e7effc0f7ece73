/*
 * Defines a step that turns a media source into a flow of sources of that same type.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

internal interface AdCall<out MediaSourceType : AmaliaMediaSource> {

    fun execute(mediaSource: @UnsafeVariance MediaSourceType): Flow<MediaSourceType>
}
