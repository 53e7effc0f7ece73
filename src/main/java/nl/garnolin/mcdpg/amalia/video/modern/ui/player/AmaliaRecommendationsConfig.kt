package nl.garnolin.mcdpg.amalia.video.modern.ui.player

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

/**
 * Configuration for the recommendations of the produced video.
 */
public sealed interface AmaliaRecommendationsConfig {
    /**
     * The recommendations are disabled.
     */
    public data object Disabled : AmaliaRecommendationsConfig

    /**
     * The recommendations are enabled.
     *
     * @param onRecommendationClick Callback for the produced video recommendation click.
     */
    public data class Enabled(val onRecommendationClick: (recommendation: AmaliaVideoProduction) -> Unit) :
        AmaliaRecommendationsConfig
}
