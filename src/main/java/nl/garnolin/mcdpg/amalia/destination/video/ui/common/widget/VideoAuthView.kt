/*
 * Shows an authentication view from MCDPGAuthProvider under the video's optional title, and hides
 * the whole block while no view is available. VideoAuthView holds a state that starts hidden. Each
 * time the provider's auth-changes flow emits, it asks the provider for a live-sport auth view for
 * the content id and stores the result as VisibleState or HiddenState. VideoAuthViewContent
 * animates the block's visibility from that state and hosts the Android view inside a FrameLayout.
 * The preview passes a plain button as the hosted view so the visible layout can be rendered.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.common.view.ext.detachFromParent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthViewData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
fun PreviewVideoAuthView() {
    val context = LocalContext.current
    VideoDestinationPreview {
        val data = AmaliaVideoAuthViewData(
            contentId = "contentId",
            title = AmaliaLoremIpsum.short
        )
        val view = AppCompatButton(context).apply {
            setBackgroundColor(AmaliaColors.AuthYellow.toArgb())
            text = AmaliaLoremIpsum.loremIpsum(length = 2)
            gravity = Gravity.CENTER
            height = 100
        }
        VideoAuthViewContent(
            data = data,
            state = VideoAuthViewState.VisibleState(view)
        )
    }
}

@Composable
internal fun VideoAuthView(
    data: AmaliaVideoAuthViewData,
    modifier: Modifier = Modifier,
    provider: MCDPGAuthProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // remember keeps the same state holder across recompositions. Starting hidden means nothing is
    // shown until a load succeeds, and nothing is shown at all if the flow never emits.
    val stateDelegate = remember { mutableStateOf<VideoAuthViewState>(VideoAuthViewState.HiddenState) }
    // Keyed on contentId, so a new id cancels the running collection and starts another one for
    // the new id.
    LaunchedEffect(data.contentId) {
        // collect handles emissions one at a time, so a slow load delays the reload for the next
        // auth change.
        provider.getAuthChangesFlow().collect {
            loadAuthView(
                provider = provider,
                state = stateDelegate,
                contentId = data.contentId
            )
        }
    }
    VideoAuthViewContent(data = data, state = stateDelegate.value, modifier = modifier)
}

// Any failure while loading the auth view hides it.
private suspend fun loadAuthView(
    provider: MCDPGAuthProvider,
    state: MutableState<VideoAuthViewState>,
    contentId: String
) {
    val content = MCDPGLiveSportAuthContent(contentId = contentId)
    // runCatching turns any exception from the provider into null, so a throwing provider and one
    // that returns null both lead to HiddenState.
    val view = runCatching { provider.getLiveSportAuthView(content) }.getOrNull()
    state.value = if (view == null) {
        VideoAuthViewState.HiddenState
    } else {
        VideoAuthViewState.VisibleState(view = view)
    }
}

@Composable
private fun VideoAuthViewContent(
    data: AmaliaVideoAuthViewData,
    state: VideoAuthViewState,
    modifier: Modifier = Modifier
) {
    val amaliaColors = LocalAmaliaColors.current
    val amaliaTypography = LocalAmaliaTypography.current
    // The title sits inside the animated block too, so it appears and disappears together with the
    // auth view. The padding is applied outside the animation.
    AnimatedVisibility(
        visible = state is VideoAuthViewState.VisibleState,
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = 15.dp)
            .fillMaxWidth()
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The Box centres this column, and its width is capped at 340dp on wide screens.
            Column(
                modifier = Modifier
                    .widthIn(max = 340.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null title, only the auth view is shown.
                data.title?.let {
                    Text(
                        text = it,
                        color = amaliaColors.quaternary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = amaliaTypography.heading2
                    )
                }
                // This is checked again because AnimatedVisibility keeps composing its content
                // during the exit animation, when the state is already hidden and holds no view.
                // The check also smart-casts state so that state.view can be read.
                if (state is VideoAuthViewState.VisibleState) {
                    // A View can have only one parent, so the factory detaches the view before
                    // adding it. The FrameLayout wrapper lets update swap the child later without
                    // recreating the host.
                    AndroidView(
                        factory = {
                            state.view.detachFromParent()
                            FrameLayout(it).apply {
                                addView(state.view)
                            }
                        },
                        update = { frame ->
                            if (frame.getChildAt(0) !== state.view) {
                                // Runs when a new VisibleState carries a different view instance.
                                // The old child is removed, and the new view is detached from any
                                // other parent and then added. If the instance is the same, update
                                // changes nothing.
                                frame.removeAllViews()
                                state.view.detachFromParent()
                                frame.addView(state.view)
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
