/*
 * Turns a loosely typed string-keyed map into a concrete AmaliaMediaSource. fromHashMap picks a
 * builder by the map's "type" string, and each builder reads its own keys through
 * getOrDefaultCompat. Nested maps become model objects by serializing them to JSON with one shared
 * Gson and parsing the JSON back into the target class. Every builder also calls
 * extractBaseProperties, which sets playbackOptions and may build a PlayerUsecase chosen by the
 * nested map's own "type". An unknown source or usecase type, or a missing MyChannels id, ends in
 * IllegalArgumentException.
 */
package nl.garnolin.mcdpg.amalia.mediasource.rn

import com.google.gson.GsonBuilder
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource.EmbedType
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Game
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

object RNMCDPGMediaSourceFactory {

    /**
     * Built on first use and then reused by every conversion in this object.
     */
    private val gson by lazy { GsonBuilder().create() }

    /**
     * Each field is set only when its key holds a HashMap, so other values leave the source's
     * existing defaults in place. An unknown usecase type throws out of the builder that called
     * this.
     */
    private fun extractBaseProperties(map: HashMap<String, Any>, source: AmaliaMediaSource) {
        (map.getOrDefaultCompat<Any?>("playbackOptions", null) as? HashMap<String, Any>)?.let {
            // The map-to-JSON-to-object round trip lets Gson fill PlaybackOptions fields by
            // matching key names, with no hand-written mapping.
            source.playbackOptions = gson.fromJson(gson.toJson(it), PlaybackOptions::class.java)
        }
        val usecaseMap = map.getOrDefaultCompat<Any?>("usecase", null) as? HashMap<String, Any>
        usecaseMap?.let { source.usecase = createUsecase(it) }
    }


    /**
     * Every field here is nullable: a missing or wrongly shaped key simply stays null, and nothing
     * is validated.
     */
    private fun createGameAdMediaSource(map: HashMap<String, Any>): GameAdMediaSource {
        val game = (map.getOrDefaultCompat<Any?>("game", null) as? HashMap<String, Any>)
            ?.let { gson.fromJson(gson.toJson(it), Game::class.java) }
        val adType = map.getOrDefaultCompat<String?>("adType", null)
        val url = map.getOrDefaultCompat<String?>("url", null)
        val descriptionUrl = map.getOrDefaultCompat<String?>("descriptionUrl", null)
        val origin = map.getOrDefaultCompat<String?>("origin", null)

        val gameAdMediaSource =  GameAdMediaSource(
            url = url,
            descriptionUrl = descriptionUrl,
            origin = origin,
            adType = adType,
            game = game,
        )
        extractBaseProperties(map, gameAdMediaSource)
        return gameAdMediaSource
    }

    private fun createMcMediaSource(map: HashMap<String, Any>): MyChannelsMediaSource {
        val mcMediaSource =  MyChannelsMediaSource().apply {
            // Base properties are read before the mcId check, so an invalid usecase type throws
            // before a missing mcId is reported.
            extractBaseProperties(map, this)
            mcId = map.getOrDefaultCompat("mcId", "")
            // A missing key and an empty string both yield "" here, so both are rejected.
            if (mcId.isEmpty()) {
                throw IllegalArgumentException("Empty or missing mcID for MyChannelsMediaSource")
            }
            val embedType = map.getOrDefaultCompat("embedType", EmbedType.Video.value)
            // Matching ignores case. Any string that matches no EmbedType value, including a
            // misspelt one, falls back to Video rather than failing.
            this.embedType = EmbedType.values().firstOrNull { it.value.equals(embedType, ignoreCase = true) } ?: EmbedType.Video
            val userMap = map.getOrDefaultCompat<Any?>("user", null) as? HashMap<String, Any>
            userMap?.let {
                this.user = gson.fromJson(gson.toJson(it), User::class.java)
            }
        }
        return mcMediaSource
    }

    private fun createMcPodcastMediaSource(map: HashMap<String, Any>): MyChannelsPodcastMediaSource {
        val mcPodcastMediaSource = MyChannelsPodcastMediaSource(
            id = map.getOrDefaultCompat("id", "")
        )
        extractBaseProperties(map, mcPodcastMediaSource)
        return mcPodcastMediaSource
    }

    private fun createUrlAdMediaSource(map: HashMap<String, Any>): UrlAdMediaSource {
        val adMap = map.getOrDefaultCompat<Any?>("adTag", null) as? HashMap<String, Any>
        val urlAdMediaSource = UrlAdMediaSource(
            adTag = adMap?.let {
                gson.fromJson(gson.toJson(it), Ad.Url::class.java)
            }
        )
        extractBaseProperties(map, urlAdMediaSource)
        return urlAdMediaSource
    }

    private fun createUrlMediaSource(map: HashMap<String, Any>): UrlMediaSource {
        val urlMediaSource = UrlMediaSource().apply {
            extractBaseProperties(map, this)
            thumbnail = map.getOrDefaultCompat("thumbnailUrl", "")
            contentUri = map.getOrDefaultCompat("contentUri", "")
            // Any Number is accepted, so a floating-point value such as 12.9 is truncated to 12. A
            // missing or non-numeric value becomes -1.
            duration = (map.getOrDefaultCompat<Any?>("duration", null) as? Number)?.toLong() ?: -1L
            isLive = map.getOrDefaultCompat("isLive", false)

            val thumbnailMap = map.getOrDefaultCompat<Any?>("thumbnailImage", null) as? HashMap<String, Any>
            thumbnailMap?.let {
                thumbnailImage = gson.fromJson(gson.toJson(it), Image::class.java)
            }
        }
        return urlMediaSource
    }

    private fun createOmnyMediaSource(map: HashMap<String, Any>): OmnyMediaSource {
        val omnyMediaSource = OmnyMediaSource(
            clipId = map.getOrDefaultCompat("clipId", ""),
            organizationId = map.getOrDefaultCompat("organizationId", "")
        )
        extractBaseProperties(map, omnyMediaSource)
        return omnyMediaSource
    }

    private fun createRadioMediaSource(map: HashMap<String, Any>): RadioMediaSource {
        // The map key "title" supplies the name, which is passed last in RadioMediaSource's
        // positional argument order (id, stream, art, name).
        val name = map.getOrDefaultCompat("title", "")
        val stream = map.getOrDefaultCompat("stream", "")
        val covertArtUrl = map.getOrDefaultCompat("thumbnail", "")
        val id = map.getOrDefaultCompat("id", "")
        // The arguments are positional, so reordering these four values would silently swap fields
        // of the same type.
        val radioMediaSource = RadioMediaSource(id, stream, covertArtUrl, name)
        extractBaseProperties(map, radioMediaSource)
        return radioMediaSource
    }

    /**
     * Unlike the "mc" type, the id comes from the nested productionInfo.id rather than a top-level
     * key.
     */
    private fun createMyChannelsMediaSourceFromProduction(map: HashMap<String, Any>): MyChannelsMediaSource {
        val productionInfoMap = map.getOrDefaultCompat<Any?>("productionInfo", null) as? HashMap<String, Any>
        val productionInfo = productionInfoMap?.let {
            gson.fromJson(gson.toJson(it), ProductionInfo::class.java)
        }

        val userMap = map.getOrDefaultCompat<Any?>("user", null) as? HashMap<String, Any>
        val user = userMap?.let {
            gson.fromJson(gson.toJson(it), User::class.java)
        }

        // A missing productionInfo map or a null id both collapse to "", which throws just below.
        val productionId = productionInfo?.id ?: ""
        if (productionId.isEmpty()) {
            throw IllegalArgumentException("Empty or missing mcID for MyChannelsMediaSource")
        }

        return MyChannelsMediaSource(
            mcId = productionId,
            user = user,
            identifier = "rn:production:$productionId"
        ).apply {
            // Base properties are applied last here, after the required id has been validated.
            extractBaseProperties(map, this)
        }
    }

    private fun createUsecase(map: HashMap<String, Any>): PlayerUsecase {
        // A usecase map without a "type" key is treated as "embed". The whole map, "type" key
        // included, is handed to Gson for the chosen class.
        return map.getOrDefaultCompat("type", "embed").let {
            when (it) {
                "embed" -> gson.fromJson(gson.toJson(map), EmbedUsecase::class.java)
                "ziggo" -> gson.fromJson(gson.toJson(map), ZiggoUsecase::class.java)
                "native-overlay" -> gson.fromJson(gson.toJson(map), NativeOverlayUsecase::class.java)
                else -> throw IllegalArgumentException("Invalid or \'UNDEFINED\' type for Theme")
            }
        }
    }

    fun fromHashMap(map: HashMap<String, Any>): AmaliaMediaSource {
        // A map without a "type" key builds a plain URL source. Matching is exact and
        // case-sensitive, so "URL" falls to the error branch.
        val type = map.getOrDefaultCompat("type", "url")
        return when (type) {
            "url" -> createUrlMediaSource(map)
            "ad" -> createUrlAdMediaSource(map)
            "radio" -> createRadioMediaSource(map)
            "omny" -> createOmnyMediaSource(map)
            "gamead" -> createGameAdMediaSource(map)
            "mc" -> createMcMediaSource(map)
            "production" -> createMyChannelsMediaSourceFromProduction(map)
            "podcast" -> createMcPodcastMediaSource(map)
            else -> throw IllegalArgumentException("Invalid or \'UNDEFINED\' type for MediaSource")
        }
    }
}
