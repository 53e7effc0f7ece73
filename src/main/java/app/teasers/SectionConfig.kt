package app.teasers

import androidx.compose.ui.graphics.Color
import app.layout.TeaserLayoutFormat
import app.teaser.item.CarouselKind

/**
 * How a section draws its teasers: the layout format, whether every image gets the gradient (else only
 * picture articles with a title), the gradient's colour, whether the section is a region's, and for a
 * carousel's pages, whether they take the brand colours and which carousel they show in.
 */
data class SectionConfig(
    val teaserLayoutFormat: TeaserLayoutFormat = TeaserLayoutFormat.UNO,
    val forceImageGradient: Boolean = false,
    val gradientColor: Color = Color.Black,
    val region: Boolean = false,
    val useBrandColors: Boolean = false,
    val carouselKind: CarouselKind? = null,
)
