package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.graphics.Color

/**
 * Default values for the [BlurredImage] composable.
 */
internal object BlurredImageDefaults {
    /**
     * A 20% black overlay darkens the blurred image beneath the foreground.
     */
    val fadeColor = Color.Black.copy(alpha = 0.2f)
}
