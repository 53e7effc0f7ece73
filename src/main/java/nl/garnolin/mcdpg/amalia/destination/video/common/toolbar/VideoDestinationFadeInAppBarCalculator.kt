package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

/**
 * Calculates alpha and relative offset values for the fading app bar.
 */
internal class VideoDestinationFadeInAppBarCalculator {
    /**
     * alpha for the background of the app bar.
     */
    fun calculateBackgroundAlpha(
        scrollDistance: Float,
        scrollRange: Int,
    ): Float {
        // Guards against dividing by zero; with no scroll range the background is fully opaque.
        // Example: range 200, distance 100 gives 0.25.
        if (scrollRange == 0) return 1f

        // grows linearly with the scroll distance, clamped to the valid alpha range
        return (scrollDistance * (TOOLBAR_BACKGROUND_FADE_IN_SPEED / scrollRange)).coerceIn(
            minimumValue = 0f,
            maximumValue = 1f,
        )
    }

    /**
     * @param startFadingOut whether to try fading out the content.
     */
    fun calculateContentAlpha(
        startFadingOut: Boolean,
        scrollRange: Int,
        scrollDistance: Float,
    ): Float {
        if (!startFadingOut) return 1f
        // Same zero guard; the content stays fully visible.
        if (scrollRange == 0) return 1f

        // decreases linearly with the scroll distance until fully transparent
        return (1 - scrollDistance * (TOOLBAR_CONTENT_FADE_OUT_FACTOR / scrollRange)).coerceAtLeast(0f)
    }

    fun getMaxRelevantScrollDistance(totalScrollRange: Int): Float {
        // The smallest factor (0.25) needs the longest scroll to finish, so it bounds every
        // effect. Example: range 200 gives 800.
        val maxUsedFadeOutFactor = minOf(
            TOOLBAR_COLLAPSE_FACTOR,
            TOOLBAR_CONTENT_FADE_OUT_FACTOR,
            TOOLBAR_BACKGROUND_FADE_IN_SPEED,
        )
        return totalScrollRange / maxUsedFadeOutFactor
    }

    /**
     * Offset of the toolbar content, a fixed fraction of the scroll distance when [applyDelay] is set.
     */
    fun calculateOffset(
        applyDelay: Boolean,
        scrollDistance: Float,
    ): Int {
        if (!applyDelay) return 0
        // Truncates toward zero, e.g. 10.0 gives 2.
        return (scrollDistance * TOOLBAR_COLLAPSE_FACTOR).toInt()
    }

    companion object {
        private const val TOOLBAR_BACKGROUND_FADE_IN_SPEED = 0.5f

        private const val TOOLBAR_CONTENT_FADE_OUT_FACTOR = 0.5f

        private const val TOOLBAR_COLLAPSE_FACTOR = 1f / 4
    }
}
