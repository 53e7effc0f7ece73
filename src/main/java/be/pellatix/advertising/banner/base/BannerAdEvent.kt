/*
 * Result of a banner load: its loaded size in dp, or the error that no ad came.
 */
package be.pellatix.advertising.banner.base

sealed class BannerAdEvent {
    sealed class Success : BannerAdEvent() {
        /** Width and height in dp. */
        data class Loaded(val width: Int, val height: Int) : Success()
    }

    sealed class Error : BannerAdEvent() {
        object NoAd : Error()
    }
}
