/*
 * Screen width buckets, from narrowest to widest, as ScreenSizeCategoryCalculator assigns them.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize.category

enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
