/*
 * Renders the playback queue view as one scrolling list. It starts with a header block: a
 * caller-supplied top offset, the action bar with the queue action shown as selected, and the
 * currently playing item under a heading. One row follows for each upcoming item, then a trailing
 * gap. A fade is laid over the bottom edge whenever the list can scroll. Every tap on the action
 * bar calls closeQueue, so the caller decides what replaces this view.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun CurrentAudioSectionQueue(
    state: CurrentAudioSectionState.Queue,
    closeQueue: () -> Unit,
    premiumIconRes: Int,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    initialScrollOffset: Dp,
) {
    val lazyListState = rememberLazyListState()
    // Both flags come from the list state and are read here during composition, so the fade's
    // visibility follows the list's current scroll limits.
    val canScroll = lazyListState.canScrollBackward || lazyListState.canScrollForward

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = lazyListState,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
        ) {
            item {
                Column {
                    // This spacer sits inside the first lazy item, so it scrolls away with the
                    // content instead of staying pinned. With the preview's 10.dp and the 15.dp
                    // below it, the action bar starts 25.dp from the top.
                    Spacer(modifier = Modifier.height(height = initialScrollOffset))

                    Spacer(modifier = Modifier.height(height = 15.dp))

                    // selectedAction is fixed to ShowQueue because this view is the queue. Both
                    // the speed and queue callbacks point to closeQueue, so either button leaves
                    // the queue.
                    CurrentAudioActionBar(
                        speed = state.currentSpeed,
                        actions = actions,
                        activeActions = activeActions,
                        selectedAction = CurrentAudioAction.ShowQueue,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor,
                        onSpeedClick = closeQueue,
                        onQueueClick = closeQueue,
                        modifier = Modifier.clickable { closeQueue() },
                    )

                    Spacer(modifier = Modifier.height(height = 30.dp))

                    Title(titleKey = StringKey.Media.Audio.Queue.CurrentPlaying, foregroundColor = foregroundColor)

                    Spacer(modifier = Modifier.height(height = 10.dp))

                    // The currently playing item is part of the header item, so it scrolls
                    // together with the headings rather than as its own row.
                    CurrentAudioQueueItem(
                        item = state.currentItem,
                        premiumIconRes = premiumIconRes,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor
                    )

                    Spacer(modifier = Modifier.height(height = 30.dp))

                    Title(titleKey = StringKey.Media.Audio.Queue.UpNext, foregroundColor = foregroundColor)
                    Spacer(modifier = Modifier.height(height = 10.dp))
                }
            }

            // Each upcoming entry is its own lazy item with no key, so rows are matched by
            // position. If nextItems is empty, the "up next" heading shows with no rows under it.
            items(state.nextItems) { metadata ->
                Column {
                    CurrentAudioQueueItem(
                        item = metadata,
                        premiumIconRes = premiumIconRes,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor
                    )
                    Spacer(modifier = Modifier.height(height = 10.dp))
                }
            }

            item {
                Spacer(modifier = Modifier.height(height = 30.dp))
            }
        }

        // The fade is declared after the LazyColumn in the Box, so it draws on top of the list at
        // the bottom. It stays visible while scrolling is possible in either direction, including
        // when the list is already at its end.
        CurrentAudioSectionScrollFade(
            isVisible = canScroll,
            backgroundColor = backgroundColor,
            modifier = Modifier.align(alignment = Alignment.BottomCenter)
        )
    }
}

@Composable
@Preview(showBackground = true)
public fun PreviewCurrentAudioSectionQueue() {
    // Uses mock queue state, a no-op close callback and no active actions, on a white background
    // with black text.
    CurrentAudioSectionQueue(
        state = CurrentAudioMockData.stateQueue,
        closeQueue = {},
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        actions = CurrentAudioMockData.actions,
        activeActions = emptyList(),
        backgroundColor = Color.White,
        foregroundColor = Color.Black,
        initialScrollOffset = 10.dp
    )
}

@Composable
private fun Title(titleKey: StringKey, foregroundColor: Color) {
    // A lineHeight of 20.8.sp is 1.3 times the 16.sp font size.
    Text(
        text = provideString(key = titleKey),
        color = foregroundColor,
        fontSize = 16.sp,
        lineHeight = 20.8.sp,
        fontWeight = FontWeight.Normal,
    )
}
