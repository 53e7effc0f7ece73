package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import kotlinx.serialization.Serializable

enum class Platform(val id: String) { PHONE("android-phone"), TABLET("android-tablet") }

enum class PreInitBidder { Criteo }

@Serializable
data class InitConfigResponse(val version: Int = 0, val config: InitConfig)

@Serializable
data class InitConfig(
    val debug: Boolean = false,
    val features: Features = Features(),
    val dfp: Dfp? = null,
    val xandr: Xandr? = null,
    val melsadex: Melsadex? = null,
    val tracking: Tracking? = null,
    val performance: Performance? = null,
    val headerBidding: HeaderBidding? = null,
    val styling: Styling? = null,
    val nativeTemplates: List<NativeTemplate> = emptyList(),
) {
    @Serializable data class Features(val criteo: Boolean = false)
    @Serializable data class Dfp(val bidders: List<String> = emptyList())
    @Serializable data class Xandr(val memberId: Int? = null, val bidders: List<String> = emptyList(), val ageRestrictions: List<String> = emptyList())
    @Serializable data class Melsadex(val pageId: String? = null)
    @Serializable data class Tracking(val urls: List<String> = emptyList())
    @Serializable data class Performance(val enabled: Boolean = false)
    @Serializable data class HeaderBidding(val hosts: List<String> = emptyList())
    @Serializable data class Styling(val font: String? = null)
}

class FeatureFlags(val isCriteoEnable: Boolean) {
    companion object Factory {
        fun create(config: InitConfig?) = FeatureFlags(config?.features?.criteo == true)
    }
}
