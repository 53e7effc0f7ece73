/*
 * Registers the video UI as an AmaliaModule: it declares its required dependency modules, supplies
 * its Koin modules and, on install, points the router's fullscreen intent creator at the
 * fullscreen video activity. The constructor defaults give a 6000 ms recommendations offset, a
 * 2000 ms controls hide delay, no error message transformer and Roboto fonts.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import android.content.Intent

import dependencies.VideoUiDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.di.getVideoUiModules
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity

class AmaliaVideoUiModule(
    /**
     * Offset in milliseconds used for loading the recommendation list
     */
    val recommendationsLoadingOffset: Long = DEFAULT_RECO_LOADING_OFFSET,
    /**
     * Delay in milliseconds after which the player's controls are hidden
     */
    val controlsHideInterval: Long = DEFAULT_CONTROL_HIDE_DELAY,
    val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = null,
    val fonts: AmaliaVideoUiFonts = AmaliaVideoUiFonts(
        recommendationsFont = R.font.roboto_bold,
        durationFont = R.font.roboto_regular,
        volumeLabelFont = R.font.roboto_bold,
        liveIndicatorFont = R.font.roboto_bold,
        ziggoDurationFont = R.font.roboto_regular,
        errorMessageFont = R.font.roboto_regular,
        clickoutFont = R.font.roboto_bold
    )
) : AmaliaModule {
    override fun requiredDependencies() = VideoUiDependencies.requiredModules()

    /**
     * Provides the Koin modules of the video UI.
     */
    override fun provideKoinModules() = getVideoUiModules()

    /**
     * Registration needs no work here; the only setup happens in install.
     */
    override fun onRegistered() {
        // do nothing
    }

    override fun install(context: Context) {
        // Assigning replaces any creator set before, so the module installed last decides which
        // activity opens for fullscreen; the lambda's own context parameter shadows the install
        // argument.
        AmaliaRouter.fullscreenIntentCreator = { context ->
            Intent(context, MCDPGFullscreenVideoActivity::class.java)
        }
    }

    companion object {
        private const val DEFAULT_RECO_LOADING_OFFSET = 6000L // 6 seconds
        private const val DEFAULT_CONTROL_HIDE_DELAY = 2000L // 2 seconds
    }
}
