/*
 * Connects the full player's view model to its stateless content composable. It collects the
 * section state and routes back presses. It also supplies the string provider and turns share and
 * link clicks into Android intents. Every other event goes straight to a view model method.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The full player page: the content for the view model's state, white on black. Back closes the
 * queue first, then the page.
 */
@Composable
internal fun CurrentAudioPage(viewModel: CurrentAudioViewModel, onCloseClick: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // Nothing is drawn while the state is null, which is the view model's initial value and its
    // value when no player owns the audio.
    val sectionState = state ?: return
    val context = LocalContext.current
    // The handler is only registered once there is a non-null state, so while nothing shows, back
    // presses go to the enclosing handler.
    BackHandler { if (sectionState is CurrentAudioSectionState.Queue) viewModel.closeQueue() else onCloseClick() }
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    CompositionLocalProvider(LocalStringProvider provides stringProvider) {
        // The share icon shows only for a main state that has a share url. The speed action is
        // marked active whenever the speed text is not "1", for example "1.5".
        CurrentAudioPageContent(
            sectionState = sectionState,
            imageUrl = viewModel.imageUrl,
            premiumIconRes = R.drawable.mcdpg_ic_premium,
            liveIconRes = R.drawable.mcdpg_current_audio_live,
            onSeek = viewModel::onSeek,
            onSeekFinished = viewModel::onSeekFinished,
            showShareIcon = (sectionState as? CurrentAudioSectionState.Main)?.shareInfo?.url != null,
            onShareClick = { share ->
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share.url), share.title))
            },
            onControlClick = viewModel::onControlClick,
            onSpeedClick = viewModel::onSpeedClick,
            onQueueClick = viewModel::onQueueClick,
            closeQueue = viewModel::closeQueue,
            actions = viewModel.actions,
            activeActions = listOfNotNull(CurrentAudioAction.ChangeSpeed.takeIf { sectionState.currentSpeed != "1" }),
            backgroundColor = Color.Black,
            foregroundColor = Color.White,
            openUrl = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) },
        )
    }
}
