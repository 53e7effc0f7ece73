/*
 * Draws a Material 3 top app bar for video destination screens, with colors and typography taken
 * from the Amalia theme composition locals. Caller content fills the title slot under a heading
 * text style. A back button appears only when a back callback is given. The bar is transparent by
 * default, or filled with the primary theme color.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * With all defaults, the preview shows a transparent bar with no back button, no actions and an
 * empty title.
 */
@Composable
fun PreviewVideoDestinationToolbar() {
    VideoDestinationPreview {
        VideoDestinationToolbar()
    }
}

/**
 * The title, navigation icon and action icons all use colors.quaternary, whether or not the bar is
 * transparent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoDestinationToolbar(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    transparent: Boolean = true,
    onBackIcon: ImageVector = Icons.AutoMirrored.Default.ArrowBack,
    actions: @Composable (RowScope.() -> Unit) = {},
    content: (@Composable () -> Unit) = {},
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current

    // Providing heading2 as LocalTextStyle gives any Text placed in content that style without the
    // caller setting it.
    CompositionLocalProvider(LocalTextStyle provides typography.heading2) {
        TopAppBar(
            modifier = modifier,
            title = content,
            navigationIcon = {
                onBack?.let {
                    // When onBack is null, the navigation slot composes nothing, so no back button
                    // is shown.
                    IconButton(onClick = it) {
                        // The content description is the same Back string whichever onBackIcon is
                        // passed.
                        Icon(
                            imageVector = onBackIcon,
                            contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                        )
                    }
                }
            },
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (transparent) Color.Transparent else colors.primary,
                navigationIconContentColor = colors.quaternary,
                actionIconContentColor = colors.quaternary,
                titleContentColor = colors.quaternary,
            )
        )
    }
}
