package app.layout

/** How a section lays out its teasers: one wide teaser, two side by side, compact rows or a carousel. */
enum class TeaserLayoutFormat { UNO, DUO, COMPACT, CAROUSEL, VIDEO_CAROUSEL }

/** Two teasers share the width: titles shrink a step. */
fun TeaserLayoutFormat.isReducedFormat(): Boolean = this == TeaserLayoutFormat.DUO

/** Compact rows and carousel cards: the smallest titles. */
fun TeaserLayoutFormat.isSmallFormat(): Boolean = this == TeaserLayoutFormat.COMPACT || this == TeaserLayoutFormat.CAROUSEL

/** Compact rows: the narrowest image, so the compact video indicator. */
fun TeaserLayoutFormat.isNarrowFormat(): Boolean = this == TeaserLayoutFormat.COMPACT
