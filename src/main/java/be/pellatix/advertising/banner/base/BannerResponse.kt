package be.pellatix.advertising.banner.base

sealed class BannerResponse {
    /** What happened to an ad, as the host app hears it. */
    sealed class BannerEvent : BannerResponse() {
        data class AdError(val code: Int) : BannerEvent()
        object Clicked : BannerEvent()
        data class Named(val name: String) : BannerEvent()
    }
}
