package app.teaser.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a block of teasers shows: a carousel whose pages take a fraction of the width, or one single teaser. */
sealed class TeaserVariant {
    /**
     * A carousel: each page takes [pageFraction] of the width at [aspectRatio]; the wide one draws its
     * dots over the pictures in the brand colours.
     */
    sealed class Carousel(
        val pageFraction: Float,
        val aspectRatio: Float,
        val contentPadding: PaddingValues,
        val pageSpacing: Dp,
        val useBrandColors: Boolean,
    ) : TeaserVariant() {
        object Full : Carousel(1f, 16 / 9f, PaddingValues(0.dp), 0.dp, true)
        object Half : Carousel(0.5f, 3 / 4f, PaddingValues(horizontal = 16.dp), 8.dp, false)
        object Third : Carousel(1 / 3f, 3 / 4f, PaddingValues(horizontal = 16.dp), 8.dp, false)
    }

    object Single : TeaserVariant()
}
