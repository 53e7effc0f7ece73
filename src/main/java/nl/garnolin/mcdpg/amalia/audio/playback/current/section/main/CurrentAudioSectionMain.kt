/*
 * Builds the scrollable main part of the current-audio screen: a vertically scrolling column
 * holding one custom Layout that stacks four children (top spacing with an optional share icon,
 * the thumbnail, the title-to-action-bar block, and the HTML description), with a fade overlay
 * drawn over its bottom edge. The measure policy measures the blocks above and below the image
 * first, so the image can be capped to the viewport height they leave. Callbacks and colours are
 * passed straight down to the child composables, while the state supplies the title, type tag,
 * timings, controls and description. A preview renders the section inside a box whose height comes
 * from a preview parameter provider.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Composable
fun CurrentAudioSectionMain(
    state: CurrentAudioSectionState.Main,
    imageUrl: String?,

    // Resources
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,

    // Interactions
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (shareInfo: ShareInfo) -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    openUrl: (String) -> Unit,

    // Data
    initialScrollOffset: Dp,
) {

    // Scrolls the whole stacked layout as one unit; remembered so the scroll position survives
    // recomposition.
    val scrollState = rememberScrollState()

    val descriptionHtml = state.descriptionHtml
    // A null, empty or whitespace-only description hides the bottom fade.
    val showFade = !descriptionHtml.isNullOrBlank()
    // Shared horizontal inset for every block below the share row, which uses its own 15dp end
    // padding instead.
    val sideMargin = 15.dp

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Read outside the scrolling Column because verticalScroll gives its content an unbounded
        // max height, so the Layout's own constraints cannot tell how tall the visible area is.
        val viewportHeight = constraints.maxHeight
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            // The order of these four children is fixed: the measure policy refers to them by
            // index 0 to 3.
            Layout(
                content = {
                    AboveImageSection(initialScrollOffset, showShareIcon, onShareClick, state)

                    ImageSection(imageUrl, state, sideMargin)

                    UnderImageSection(
                        state,
                        foregroundColor,
                        sideMargin,
                        premiumIconRes,
                        liveIconRes,
                        onSeek,
                        onSeekFinished,
                        onControlClick,
                        onSpeedClick,
                        onQueueClick,
                        actions,
                        activeActions,
                        backgroundColor,
                    )

                    DescriptionSection(
                        foregroundColor,
                        descriptionHtml,
                        openUrl,
                        sideMargin,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                measurePolicy = remember(viewportHeight) {
                    // Re-created only when viewportHeight changes, because the policy captures
                    // that value.
                    MeasurePolicy { measurables, originalConstraints ->

                        val descriptionHeightOffset = 50.dp.toPx()
                        // Lower bound for the image's max height, in pixels.
                        val minimumHeightOfDescription = 100.dp.toPx().toInt() // 5 Lines

                        // Measure the sections above and under the image with the original constraints
                        val aboveImagePlaceable = measurables[0].measure(originalConstraints)
                        // Measured before the image because the image's height cap depends on the
                        // heights of both this block and the one above.
                        val underImagePlaceable = measurables[2].measure(originalConstraints)

                        // The image gets the viewport height left by the other sections, with a minimum
                        val descriptionOffset = aboveImagePlaceable.height + underImagePlaceable.height + descriptionHeightOffset
                        // Example at density 3: viewport 1920px, above 150px, under 900px, offset
                        // 50dp = 150px, gives 1920 - 1200 = 720px. On a short viewport the
                        // difference can be zero or negative; it is then raised to 100dp (300px).
                        // toInt truncates any fraction.
                        val descriptionHeight = (viewportHeight - descriptionOffset).toInt().coerceAtLeast(minimumHeightOfDescription)

                        // measure image with remaining height
                        val imageConstraints = originalConstraints.copy(
                            minWidth = 0,
                            maxWidth = originalConstraints.maxWidth,
                            minHeight = 0,
                            maxHeight = descriptionHeight,
                        )
                        // Rebuilt in content order so placement matches the order of the children.
                        // The image gets a minimum of 0, so it may end up shorter than the cap.
                        val placeables = listOf(
                            aboveImagePlaceable,
                            measurables[1].measure(imageConstraints),
                            underImagePlaceable,
                            measurables[3].measure(originalConstraints),
                        )

                        // The sum can exceed the viewport; the scrolling Column handles the
                        // overflow. Width is the incoming max width, which fillMaxWidth keeps
                        // bounded.
                        val totalHeight = placeables.sumOf { it.height }
                        layout(originalConstraints.maxWidth, totalHeight) {

                            // Place children vertically in ONE column
                            var y = 0
                            // Each child starts at x 0, directly below the previous one;
                            // placeRelative would mirror x in right-to-left layouts, which has no
                            // effect at x 0.
                            placeables.forEach { placeable ->
                                placeable.placeRelative(0, y)
                                y += placeable.height
                            }
                        }
                    }
                },
            )
        }

        // Fade overlay at the bottom of the scrollable content
        CurrentAudioSectionScrollFade(
            showFade,
            backgroundColor,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Top offset, then an optional share icon at the end of the row, then a fixed 30dp gap before the
 * image. The click reads state.shareInfo from the state of the current composition.
 */
@Composable
private fun AboveImageSection(initialScrollOffset: Dp, showShareIcon: Boolean, onShareClick: (shareInfo: ShareInfo) -> Unit, state: CurrentAudioSectionState.Main) {
    Column {
        Spacer(modifier = Modifier.height(initialScrollOffset))

        if (showShareIcon) {
            Row {
                // The weighted spacer takes all free width, pushing the icon to the end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.mcdpg_ic_share),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .clickable { onShareClick(state.shareInfo) },
                )
            }
        }

        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Stacks title, type tag, seekbar, timestamps, playback controls and action bar with fixed gaps,
 * all using the shared side margin. Its total height feeds the image-height calculation in the
 * parent's measure policy.
 */
@Composable
private fun UnderImageSection(
    state: CurrentAudioSectionState.Main,
    foregroundColor: Color,
    sideMargin: Dp,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
) {
    Column {
        Spacer(modifier = Modifier.height(15.dp))

        Title(state, foregroundColor, Modifier.padding(horizontal = sideMargin))

        Spacer(modifier = Modifier.height(3.dp))
        TypeTag(state, premiumIconRes, liveIconRes, Modifier.padding(horizontal = sideMargin))

        CurrentAudioSeekbar(state, sideMargin, foregroundColor, onSeek, onSeekFinished)
        TimestampRow(state, foregroundColor, Modifier.padding(horizontal = sideMargin))

        // The same gap is used above and below the control bar, so changing it affects both.
        val spacing = 22
        Spacer(modifier = Modifier.height(spacing.dp))

        CurrentAudioPlayerControlBar(
            isPlaying = state.isPlaying,
            controls = state.controls,
            onControlClick = onControlClick,
            modifier = Modifier.padding(horizontal = sideMargin),
        )

        Spacer(modifier = Modifier.height(spacing.dp))

        CurrentAudioActionBar(
            state.currentSpeed,
            onSpeedClick,
            onQueueClick,
            actions,
            null,
            activeActions,
            backgroundColor,
            foregroundColor,
            Modifier.padding(horizontal = sideMargin),
        )

        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Description followed by a spacer as tall as the scroll fade.
 */
@Composable
private fun DescriptionSection(
    foregroundColor: Color,
    descriptionHtml: String?,
    openUrl: (String) -> Unit,
    sideMargin: Dp,
) {
    Column {
        Description(
            foregroundColor,
            descriptionHtml,
            openUrl,
            Modifier.padding(horizontal = sideMargin),
        )
        // Leaves room for the scroll fade below the description
        Spacer(modifier = Modifier.height(CurrentAudioSectionScrollFadeValue.height))
    }
}

/**
 * Turns the HTML description into styled text with underlined links and forwards link clicks as
 * URLs to openUrl.
 */
@Composable
private fun Description(
    foregroundColor: Color,
    descriptionHtml: String?,
    openUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The link listener is built inside remember(descriptionHtml), so it reads openUrl through
    // this state and always calls the latest callback without parsing the HTML again.
    val openUrlState by rememberUpdatedState(openUrl)
    val description = remember(descriptionHtml) {
        // A null description becomes an empty string. Only URL annotations are forwarded; any
        // other link annotation type is ignored.
        descriptionHtml?.let { html ->
            AnnotatedString.fromHtml(
                html,
                linkStyles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                linkInteractionListener = { link ->
                    (link as? LinkAnnotation.Url)?.url?.let { url -> openUrlState(url) }
                },
            )
        } ?: AnnotatedString("")
    }
    // Cross-fades whenever the parsed description changes, compared by equality.
    Crossfade(
        targetState = description,
        modifier = modifier,
        label = "Audio Description",
    ) { desc ->
        Text(
            text = desc,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = foregroundColor,
                fontSize = 16.sp,
                lineHeight = 20.8.sp,
            ),
        )
    }
}

/**
 * Elapsed time at the start of the row and total duration at the end, separated by a weighted
 * spacer.
 */
@Composable
private fun TimestampRow(
    state: CurrentAudioSectionState.Main,
    foregroundColor: Color,
    modifier: Modifier = Modifier,
) {
    val timeFontSize = 14.sp
    Row(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Timestamp(state.progressTime, foregroundColor, timeFontSize)
        Spacer(modifier = Modifier.weight(1f))
        Timestamp(state.totalDuration, foregroundColor, timeFontSize)
    }
}

/**
 * min and max lines are both 2, so the title always takes two lines of height. A short or null
 * title therefore never shifts the blocks below it. Longer titles are cut off with an ellipsis.
 */
@Composable
private fun Title(
    state: CurrentAudioSectionState.Main,
    foregroundColor: Color,
    modifier: Modifier = Modifier,
) {
    val titleLines = 2
    Crossfade(
        targetState = state.title,
        modifier = modifier,
        label = "Audio Title",
    ) { title ->
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            color = foregroundColor,
            lineHeight = 23.4.sp,
            maxLines = titleLines,
            minLines = titleLines,
            overflow = TextOverflow.Ellipsis,
            text = title ?: "",
        )
    }
}

/**
 * The box is fixed at 15dp, so the row keeps its height even for CurrentAudioTypeTag.None. An icon
 * is drawn only when both the icon and the description are non-null, which the mappings below give
 * for Premium and Live.
 */
@Composable
private fun TypeTag(
    state: CurrentAudioSectionState.Main,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.height(15.dp)) {
        val iconRes = when (state.typeTag) {
            CurrentAudioTypeTag.Premium -> premiumIconRes
            CurrentAudioTypeTag.Live -> liveIconRes
            CurrentAudioTypeTag.None -> null
        }
        val contentDescription = when (state.typeTag) {
            CurrentAudioTypeTag.Premium -> StringKey.Common.ContentDescription.Premium
            CurrentAudioTypeTag.Live -> StringKey.Media.Playback.Live
            CurrentAudioTypeTag.None -> null
        }
        // Pairing the icon with its description gives a single target state, so a change of tag
        // starts one cross-fade.
        Crossfade(
            targetState = iconRes to contentDescription,
            label = "TypeTag icon",
        ) { (icon, description) ->
            if (icon != null && description != null) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = provideString(description),
                )
            }
        }
    }
}

/**
 * Passes the URL and state.change to the thumbnail with the shared side margin, at full width.
 */
@Composable
private fun ImageSection(
    imageUrl: String?,
    state: CurrentAudioSectionState.Main,
    sideMargin: Dp,
) {
    CurrentAudioAnimatedThumbnail(
        imageUrl = imageUrl,
        change = state.change,
        imageSideMargin = sideMargin,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Renders the section on a fixed 360x640dp device spec inside a box whose height comes from
 * PreviewProviderCurrentAudioSectionMain, so the image-capping behaviour can be checked at several
 * heights.
 */
@Composable
@Preview(device = "spec:width=360dp,height=640dp,dpi=480")
fun PreviewCurrentAudioSectionMain(
    @PreviewParameter(PreviewProviderCurrentAudioSectionMain::class) height: Int,
) {
    Box(
        modifier = Modifier
            .background(Color.DarkGray)
            .fillMaxWidth()
            .height(height.dp),
    ) {
        CurrentAudioSectionMain(
            state = CurrentAudioMockData.stateMain,
            imageUrl = "",
            onSeek = {},
            premiumIconRes = R.drawable.mcdpg_ic_premium_game,
            liveIconRes = R.drawable.mcdpg_current_audio_live,
            onQueueClick = {},
            onControlClick = {},
            onSpeedClick = {},
            actions = CurrentAudioMockData.actions,
            activeActions = listOf(),
            showShareIcon = true,
            onShareClick = {},
            backgroundColor = Color.Black,
            foregroundColor = Color.Transparent,
            onSeekFinished = {},
            openUrl = {},
            initialScrollOffset = 10.dp,
        )
    }
}

/**
 * A null duration shows empty text and an empty content description. Screen readers get
 * contentDescription, while the screen shows the formatted text.
 */
@Composable
private fun Timestamp(
    duration: AmaliaAccessibleDuration?,
    foregroundColor: Color,
    fontSize: TextUnit,
) {
    val timestamp = duration?.formattedText ?: ""
    Text(
        modifier = Modifier.semantics { contentDescription = duration?.contentDescription ?: "" },
        text = timestamp,
        fontSize = fontSize,
        color = foregroundColor,
    )
}
