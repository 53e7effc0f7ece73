package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes

/**
 * The drawable shown as the premium label.
 */
data class PremiumLabelStyle(@DrawableRes val premiumLabelImage: Int)
