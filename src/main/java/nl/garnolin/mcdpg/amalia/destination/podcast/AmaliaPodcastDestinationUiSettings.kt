/*
 * Holds the look, navigation and feature choices for the podcast destination UI. Callers fill a
 * Builder, which starts from nulls, zeros and an empty feature set, then call build() to get a
 * settings object whose values are read-only. The constructor is internal, so outside code goes
 * through the Builder. Whether bookmarking is on is worked out once from the feature registry when
 * the settings are made.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettingsColor

public class AmaliaPodcastDestinationUiSettings internal constructor(
    public val features: AmaliaModuleFeatureRegistry<AmaliaPodcastDestinationUiFeature>,
    public val navigator: PodcastDestinationNavigator,
    public val titleFont: Int?,
    public val bodyFont: Int?,
    public val primaryColor: AmaliaModuleSettingsColor?,
    public val playIconBackgroundColor: AmaliaModuleSettingsColor?,
    public val lightTitleColor: AmaliaModuleSettingsColor?,
    public val toolbarText: String?,
    public val toolbarImage: Int?,
    public val premiumLabelListImage: Int,
    public val premiumLabelInlineImage: Int,
) : AmaliaModuleSettings {

    /**
     * This is computed at construction. With Bookmark in the registry it is true; with the default
     * empty registry it is false.
     */
    public val isBookmarkingEnabled: Boolean = features.contains(AmaliaPodcastDestinationUiFeature.Bookmark)

    @AmaliaModuleDsl
    public class Builder(private val navigator: PodcastDestinationNavigator) {

        private var features: AmaliaModuleFeatureRegistry<AmaliaPodcastDestinationUiFeature> =
            AmaliaModuleFeatureRegistry<AmaliaPodcastDestinationUiFeature>(
                emptySet()
            )

        public var titleFont: Int? = null
        public var bodyFont: Int? = null
        public var primaryColor: AmaliaModuleSettingsColor? = null
        public var playIconBackgroundColor: AmaliaModuleSettingsColor? = null
        public var lightTitleColor: AmaliaModuleSettingsColor? = null
        public var toolbarText: String? = null
        public var toolbarImage: Int? = null
        // Unlike the other look settings, the two premium label images are plain Int that default
        // to 0 rather than null. build() passes them on as premiumLabelListImage and
        // premiumLabelInlineImage.
        public var premiumLabelList: Int = 0
        public var premiumLabelInline: Int = 0

        // Each call builds a fresh registry and replaces the previous one, so two calls keep only
        // the second call's features rather than merging them.
        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastDestinationUiFeature>.() -> Unit) {
            val builder = AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastDestinationUiFeature>()
            featuresBuilder(builder)
            this.features = builder.build()
        }

        public fun build(): AmaliaPodcastDestinationUiSettings {
            return AmaliaPodcastDestinationUiSettings(
                features = features,
                navigator = navigator,
                titleFont = titleFont,
                bodyFont = bodyFont,
                primaryColor = primaryColor,
                playIconBackgroundColor = playIconBackgroundColor,
                lightTitleColor = lightTitleColor,
                toolbarText = toolbarText,
                toolbarImage = toolbarImage,
                premiumLabelListImage = premiumLabelList,
                premiumLabelInlineImage = premiumLabelInline
            )
        }
    }
}
