package nl.garnolin.mcdpg.amalia.video.ui

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer

/**
 *
 * Settings for the Amalia Video UI module
 *
 * @property recommendationsLoadingOffset Amount of time, in milliseconds, from the end of the video that the recommendations are loaded
 * @property controlsHideInterval Amount of time, in milliseconds, after which the controls are hidden
 * @property errorMessageTransformer The [MCDPGVideoUiErrorMessageTransformer] to transform the video error messages
 * @property fonts The [AmaliaVideoUiFonts] to be used by the Video UI module
 */
public data class AmaliaVideoUiSettings(
    val recommendationsLoadingOffset: Long,
    val controlsHideInterval: Long,
    val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer?,
    val fonts: AmaliaVideoUiFonts,
) : AmaliaModuleSettings {

    public companion object {

        /**
         * Loading starts this many milliseconds before the end, so with this default a 60000 ms
         * video starts loading recommendations at 54000 ms.
         */
        private const val DEFAULT_RECO_LOADING_OFFSET = 6000L

        /**
         * With this default the controls hide 2000 ms (2 seconds) after they are shown.
         */
        private const val DEFAULT_CONTROL_HIDE_DELAY = 2000L

    }

    @AmaliaModuleDsl
    public class Builder {

        /**
         * Stays null unless set, and build passes null through as it is.
         */
        public var errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = null
        public var recommendationsLoadingOffset: Long = DEFAULT_RECO_LOADING_OFFSET
        public var controlsHideInterval: Long = DEFAULT_CONTROL_HIDE_DELAY
        /**
         * Assigning this replaces the whole font set, so a caller changing one font must still
         * supply the other six.
         */
        public var fonts: AmaliaVideoUiFonts = AmaliaVideoUiFonts(
            recommendationsFont = R.font.roboto_bold,
            durationFont = R.font.roboto_regular,
            volumeLabelFont = R.font.roboto_bold,
            liveIndicatorFont = R.font.roboto_bold,
            ziggoDurationFont = R.font.roboto_regular,
            errorMessageFont = R.font.roboto_regular,
            clickoutFont = R.font.roboto_bold,
        )

        /**
         * Reads the current builder values, so reassigning a property afterwards does not change
         * an already built instance.
         */
        public fun build(): AmaliaVideoUiSettings = AmaliaVideoUiSettings(
            recommendationsLoadingOffset = recommendationsLoadingOffset,
            controlsHideInterval = controlsHideInterval,
            errorMessageTransformer = errorMessageTransformer,
            fonts = fonts,
        )

    }

}
