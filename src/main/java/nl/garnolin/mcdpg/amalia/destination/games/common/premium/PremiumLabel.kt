/*
 * Shows a premium badge from a vector drawable resource only for premium items, optionally covered
 * by the skeleton modifier while content is loading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.premium

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton

@Composable
internal fun PremiumLabel(
    @DrawableRes premiumLabelRes: Int,
    isPremium: Boolean,
    showAsSkeleton: Boolean,
) {
    // Non-premium items emit nothing, so no space is kept for the badge.
    if (isPremium) {
        // The resource must be a vector drawable; the test tag lets UI tests find the badge.
        Image(
            imageVector = ImageVector.vectorResource(premiumLabelRes),
            contentDescription = "Premium Label",
            modifier = Modifier
                .testTag("PremiumLabel")
                .skeleton(showAsSkeleton = showAsSkeleton),
        )
    }
}
