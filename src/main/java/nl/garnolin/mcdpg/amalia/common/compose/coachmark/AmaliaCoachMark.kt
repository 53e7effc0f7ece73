/*
 * Wraps anchor content in a dismissible tooltip balloon from the Balloon library, or shows the
 * anchor alone when the coach mark is disabled. The public function branches on the properties.
 * The enabled path builds a remembered balloon configuration and then drives it through two pieces
 * of state: a visibility flag and the balloon window the library hands back. Composing the balloon
 * sets the flag true, the close button sets it false, and an effect applies the flag to the window
 * once that window exists. The body text is either plain or a bold title followed by a
 * normal-weight description.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun AmaliaCoachMark(
    properties: AmaliaCoachMarkProperties,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment = AmaliaCoachMarkAlignment.Bottom,
    anchorContent: @Composable () -> Unit,
) {
    when (properties) {
        is AmaliaCoachMarkProperties.Disabled -> {
            // The disabled case adds no balloon and no remembered state around the anchor.
            anchorContent()
        }

        is AmaliaCoachMarkProperties.Enabled -> {
            CoachMarkContent(
                properties = properties,
                style = style,
                alignment = alignment,
                anchorContent = anchorContent,
            )
        }
    }
}

@Composable
@Suppress("LongMethod")
private fun CoachMarkContent(
    properties: AmaliaCoachMarkProperties.Enabled,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment,
    anchorContent: @Composable () -> Unit,
) {
    val builder = rememberBalloonBuilder {
        // The library persists its show record under this preference name, so each coach mark id
        // gets its own record; for example, id "intro" gives "coach_mark_intro".
        setPreferenceName(KEY_PREFIX + properties.id)
        // Places the arrow relative to the anchor, so it points at the anchor rather than sitting
        // at a fixed spot on the balloon.
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        setElevation(50)
        setBackgroundColor(style.colors.background)
    }

    // Starts false, so nothing is shown until the library reports that the balloon content has
    // been composed.
    var isVisible by remember { mutableStateOf(false) }
    // Stays null until the library initializes the window; while it is null the effect below does
    // nothing.
    var balloonWindow: BalloonWindow? by remember { mutableStateOf(null) }

    // Shows or hides the balloon whenever its visibility or its window changes.
    LaunchedEffect(isVisible, balloonWindow) {
        // Both values are effect keys, so the effect reruns on either change; a window that
        // arrives after the flag is already true is still shown.
        balloonWindow?.apply {
            if (isVisible) {
                show(alignment)
            } else {
                dismiss()
            }
        }
    }

    Balloon(
        builder = builder,
        onComposedBalloon = { _ -> isVisible = true },
        onBalloonWindowInitialized = { window -> balloonWindow = window },
        balloonContent = {
            Box(
                modifier = Modifier.widthIn(max = 300.dp).wrapContentSize(),
            ) {
                // The end padding is wider than the start padding, which leaves room for the close
                // button overlaid at the top end of the box.
                Text(
                    modifier = Modifier.wrapContentSize()
                        .padding(vertical = 15.dp)
                        .padding(start = 20.dp)
                        .padding(end = 30.dp),
                    text = properties.text.toAnnotatedString(),
                    textAlign = TextAlign.Start,
                    style = style.textStyles.text,
                )
                val iconSize = 20
                IconButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { isVisible = false },
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        modifier = Modifier.size(iconSize.dp),
                        tint = style.colors.icon,
                    )
                }
            }
        },
        content = { anchorContent() },
    )
}

/**
 * Combined with the coach mark id to form the per-coach-mark preference name.
 */
private const val KEY_PREFIX = "coach_mark_"

/**
 * Shows this balloon window aligned to the given side of its anchor.
 */
private fun BalloonWindow.show(alignment: AmaliaCoachMarkAlignment) {
    when (alignment) {
        AmaliaCoachMarkAlignment.Top -> showAlignTop()
        AmaliaCoachMarkAlignment.Bottom -> showAlignBottom()
        AmaliaCoachMarkAlignment.Start -> showAlignStart()
        AmaliaCoachMarkAlignment.End -> showAlignEnd()
        else -> Unit
    }
}

private fun AmaliaCoachMarkProperties.Enabled.Text.toAnnotatedString() : AnnotatedString{
    return when(this){
        is AmaliaCoachMarkProperties.Enabled.Text.Simple -> AnnotatedString(this.text)
        is AmaliaCoachMarkProperties.Enabled.Text.Enriched -> buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(this@toAnnotatedString.title)
            }
            // The space keeps the title and the description apart; for example, title "New" and
            // description "Try this" become "New Try this", with only "New" in bold.
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                append(this@toAnnotatedString.description)
            }
        }
    }
}
