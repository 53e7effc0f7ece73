/*
 * Optional core features that can be switched on through the feature registry in
 * AmaliaCoreSettings.
 */
package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

enum class AmaliaCoreFeature : AmaliaModuleFeature {
    HlsSubtitles,
    VideoQualitySwitch,
}
