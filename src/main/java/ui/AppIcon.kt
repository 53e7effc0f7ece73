package ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's icons (from the Material icon set). */
object AppIcons {
    val Chevron: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val Close: ImageVector = Icons.Filled.Close
}

/** The design system's icon sizes. */
object AppIconSizes {
    val Default: Dp = 24.dp
    val Medium: Dp = 24.dp
}

/** One icon of the design system, in its size and tint; decorative, so it has no description. */
@Composable
fun AppIcon(modifier: Modifier = Modifier, icon: ImageVector, size: Dp, tint: Color) {
    Icon(imageVector = icon, contentDescription = null, modifier = modifier.size(size), tint = tint)
}
