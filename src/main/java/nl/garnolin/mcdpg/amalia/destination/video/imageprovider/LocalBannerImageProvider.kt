/*
 * Exposes a BannerImageProvider to Compose code through a static composition local.
 */
package nl.garnolin.mcdpg.amalia.destination.video.imageprovider

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

val LocalBannerImageProvider = staticCompositionLocalOf<BannerImageProvider> {
    // Reading it with no provider above in the tree throws.
    throw AmaliaIllegalStateException("CompositionLocal LocalBannerImageProvider not present - should be provided during root setup")
}
