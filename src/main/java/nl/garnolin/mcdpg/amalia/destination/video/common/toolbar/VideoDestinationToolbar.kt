/*
 * Lays out the destination's toolbar as one fixed-height row: a navigation slot, a title slot that
 * takes all free width, and trailing actions. Back and close share the one navigation button,
 * which shows icon whichever click is given.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

/**
 * Sizes shared by the toolbar and the pages that leave room under it.
 */
internal object VideoToolbarSizing {
    /**
     * This is the toolbar's full row height; the row's 4 dp side padding lies inside it.
     */
    val height = 56.dp
}

/**
 * The pages' toolbar: a navigation button (back, or close with [icon]) when its click is given,
 * the [content] (a title), then the [actionContent] at the far end.
 */
@Composable
internal fun VideoDestinationToolbar(
    modifier: Modifier = Modifier,
    onCloseClick: (() -> Unit)? = null,
    icon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    actionContent: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // When both clicks are given, the back click wins. For example, with onBackClick and
    // onCloseClick both set, a tap calls only onBackClick.
    val onNavigationClick = onBackClick ?: onCloseClick
    Row(
        modifier = modifier.fillMaxWidth().height(VideoToolbarSizing.height).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onNavigationClick != null) {
            IconButton(onClick = onNavigationClick) {
                Icon(icon, contentDescription = null, tint = LocalVideoDestinationColors.current.toolbarIconTint)
            }
        } else {
            // Without a button, a 12 dp spacer keeps the title off the edge; together with the
            // row's 4 dp padding that makes a 16 dp inset.
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the title all the width the button and actions leave, which pushes
        // actionContent to the end.
        Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) { content() }
        actionContent()
    }
}
