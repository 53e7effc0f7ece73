/*
 * Holds optional extra metadata attached to a media source and converts it into a map keyed by the
 * companion constants.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Keep
data class MediaSourceExtra(
    var productionInfo: ProductionInfo? = null,
    var adResponse: AdResponse? = null,
    var clip: Clip? = null,
    var podcastEpisode: MyChannelsPodcastEpisodeData? = null,
    var recommendations: Recommendations? = null,
    var shareInfo: ShareInfo? = null
) : Serializable, Emittable {

    @Suppress("CyclomaticComplexMethod")
    override fun toMap(): HashMap<String, Any?> {
        // Only non-null entries are written, so an extra with every field null gives an empty map.
        // shareInfo has no key and never appears in the map.
        val map = HashMap<String, Any?>()
        productionInfo?.let { map[KEY_PRODUCTION_INFO] = it.toMap() }
        // The entry is added only when adResponse and its result are both non-null. It is stored
        // under adTag, not under the property name.
        adResponse?.result?.let { map[KEY_AD_TAG] = it.toMap() }
        clip?.let { map[KEY_OMNY_CLIP] = it.toMap() }
        podcastEpisode?.let { map[KEY_PODCAST_EPISODE] = it.toMap() }
        recommendations?.let { map[KEY_RECOS] = it.toMap() }
        return map
    }

    companion object {
        // Extra
        const val KEY_PRODUCTION_INFO = "productionInfo"
        const val KEY_AD_TAG = "adTag"
        const val KEY_OMNY_CLIP = "omnyClip"
        const val KEY_PODCAST_EPISODE = "podcastEpisode"
        const val KEY_RECOS = "recommendations"
    }
}
