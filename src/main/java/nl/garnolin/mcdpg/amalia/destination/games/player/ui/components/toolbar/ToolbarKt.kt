/*
 * Draws a centre-aligned Material 3 top app bar whose colours, height and icons all come from
 * LocalGameDestinationPlayerTheme. Toolbar picks a premium or default colour set from isPremium
 * and always shows a close button. It passes the nullable share and feedback callbacks through
 * AnimatedFadeActionVisibility, so each action button exists only while its callback is non-null
 * and fades in or out when that changes. The preview wraps Toolbar in PreviewTheme, which supplies
 * the theme local that Toolbar reads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

// Fades the action's content in when an action is set and out when it is null.
@Composable
private fun RowScope.AnimatedFadeActionVisibility(
    action: (() -> Unit)?,
    content: @Composable AnimatedVisibilityScope.(() -> Unit) -> Unit
) {
    // Visibility follows whether action is null, so a caller shows or hides a button just by
    // passing or withholding its callback.
    AnimatedVisibility(
        visible = action != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The check narrows the nullable action so content receives a non-null callback. While the
        // exit fade runs, action is already null, so content is not called during that fade.
        if (action != null) content(action)
    }
}

/**
 * onClose is required, but onShare and onFeedback may be null. A null callback removes that button
 * rather than disabling it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Toolbar(
    isPremium: Boolean,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    onFeedback: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameDestinationPlayerTheme.current
    // With isPremium true, the background and icon tint both come from the premium set. Otherwise
    // they come from the default set, so every tinted icon below matches the bar.
    val colors = if (isPremium) theme.colors.toolbar.premium else theme.colors.toolbar.default

    // The title slot stays empty for non-premium bars. Only premium bars place the premium image
    // in the centre.
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colors.background
        ),
        modifier = modifier
            .height(theme.dimens.toolbarHeight)
            .fillMaxWidth(),
        title = {
            if (isPremium) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = theme.icons.premiumIconRes),
                        contentDescription = "Premium game icon",
                        alignment = Alignment.Center,
                    )
                }
            }
        },
        navigationIcon = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The test tags CloseButton, FeedbackButton and ShareButton are how UI tests find
                // these buttons, so renaming a tag breaks those lookups.
                IconButton(
                    modifier = Modifier
                        .testTag("CloseButton")
                        .align(Alignment.CenterVertically),
                    onClick = onClose
                ) {
                    // The close icon takes its accessibility label from the string provider, while
                    // the premium image uses a fixed English description.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = theme.icons.closeIconRes),
                        contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
                        tint = colors.icons
                    )
                }
            }
        },
        actions = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Feedback is declared before share, so in the Start-arranged actions row it
                // appears to the left of share whenever both are visible.
                AnimatedFadeActionVisibility(
                    onFeedback
                ) { feedback ->
                    IconButton(
                        modifier = Modifier
                            .testTag("FeedbackButton")
                            .align(Alignment.CenterVertically),
                        onClick = feedback
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.feedbackIconRes),
                            contentDescription = provideString(key = StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = colors.icons
                        )
                    }
                }
                // Each action is wrapped on its own, so share can appear or vanish independently
                // of feedback.
                AnimatedFadeActionVisibility(
                    onShare
                ) { share ->
                    IconButton(
                        modifier = Modifier
                            .testTag("ShareButton")
                            .align(Alignment.CenterVertically),
                        onClick = share
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.shareIconRes),
                            contentDescription = provideString(key = StringKey.Common.ContentDescription.Share),
                            tint = colors.icons
                        )
                    }
                }
            }
        }
    )
}

/**
 * All three callbacks are non-null here, so both action buttons render next to the close button in
 * either colour set.
 */
@Composable
@Preview
fun ToolbarPreview(
    isPremium: Boolean
) {
    PreviewTheme {
        Toolbar(
            isPremium = isPremium,
            onClose = { },
            onShare = { },
            onFeedback = { }
        )
    }
}
