/*
 * Renders a vertical list of account rows, one per PipSession, and passes a tapped row's session
 * to the view model's setSelectedSession. PopupSessions gives each row its index and a click
 * callback. Session lays out the icon, email and arrow, and draws divider lines in PopupTheme
 * colors. The previews show three sample rows in light and dark mode.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession

@Composable
internal fun PopupSessions(viewModel: SsoMultipleSessionDialogViewModel, pipSessions: List<PipSession>) {
    androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The index only feeds the test tag, so rows stay distinguishable in UI tests even when
        // sessions share an email. An empty list gives an empty column.
        pipSessions.forEachIndexed { index, pipSession ->
            Session(index, pipSession, onSessionClicked = { selectedSession ->
                viewModel.setSelectedSession(selectedSession)
            })
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Session(index: Int, pipSession: PipSession, onSessionClicked: (pipSession: PipSession) -> Unit) {
    // The color is read here during composition because the drawBehind lambdas run in the draw
    // phase, where composition locals cannot be read.
    val borderColor = PopupTheme.colors.divider
    val icon = painterResource(id = R.drawable.ic_baseline_person_outline_24)
    val arrowIcon = painterResource(id = R.drawable.button_next_light)
    ListItem(
        modifier = Modifier
            .clickable { onSessionClicked(pipSession) }
            .height(65.dp)
            .semantics(mergeDescendants = false) {
                // With index 2 the tag is "pipSession2".
                testTag = "pipSession" + index
            }
            .drawBehind {
                // Bottom divider along y = size.height, 1dp thick and inset 15dp on both sides. On
                // a 300dp-wide row it runs from x = 15dp to x = 285dp.
                drawLine(
                    borderColor,
                    Offset(15.dp.toPx(), size.height),
                    Offset(size.width - 15.dp.toPx(), size.height),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .drawBehind {
                // Top divider at y = 0 with the same inset. Between two rows, the lower row's top
                // line meets the upper row's bottom line at their shared edge.
                drawLine(
                    borderColor,
                    Offset(15.dp.toPx(), 0f),
                    Offset(size.width - 15.dp.toPx(), 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            },

        icon = {
            Icon(
                painter = icon,
                contentDescription = "select email ${pipSession.email}",
                modifier = Modifier
                        .background(MaterialTheme.colors.surface, CircleShape)
                        .padding(10.dp),
                tint = MaterialTheme.colors.onSurface,
            )
       },
        text = {
            Text(
                text = pipSession.email,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp
                )
            )
        },
        trailing = {
            Icon(
                painter = arrowIcon,
                contentDescription = "select email ${pipSession.email}",
                modifier = Modifier.padding(end = 10.dp),
                tint = MaterialTheme.colors.primary,
            )
        },
    )
}

/**
 * Builds a fresh view model and three sessions with identical fields, shared by both previews.
 */
@Composable
internal fun SessionListForPreview() {
    val previewSessionHandler1 = SsoMultipleSessionDialogViewModel()
    val pipSession = PipSession("blaat", "blaat@bliet.com")
    val pipSession2 = PipSession("blaat", "blaat@bliet.com")
    val pipSession3 = PipSession("blaat", "blaat@bliet.com")
    PopupSessions(
        viewModel = previewSessionHandler1,
        pipSessions = listOf(
            pipSession,
            pipSession2,
            pipSession3,
        )
    )
}

@Composable
@Preview(group="SessionList")
private fun SessionListPreview() {
    // Without this wrapper, Session's divider would fall back to the dark extended colors from
    // LocalExtendedColors.
    PopupTheme {
        SessionListForPreview()
    }
}

@Composable
@Preview(group="SessionList")
private fun SessionListPreviewDarkMode() {
    PopupTheme(
        useDarkTheme = true,
    ) {
        SessionListForPreview()
    }
}
