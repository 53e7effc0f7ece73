package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * A preview provider for generating float values within a specified range.
 *
 * @property values The sequence of float values generated within the range.
 */
internal open class FloatRangePreviewProvider(
    start: Float,
    end: Float,
    step: Float,
) : PreviewParameterProvider<Float> {
    private companion object {
        /**
         * Epsilon is used as a range safety margin for the maximum range.
         */
        @Deprecated("This constant is used for internal purposes only and may be removed in future versions.")
        const val EPSILON = 1.001f
    }

    override val values: Sequence<Float> = createValues(
        start = start,
        end = end,
        step = step,
    )

    /**
     * Creates a sequence of float values within the specified range.
     *
     * @param start The start of the range.
     * @param end The end of the range.
     * @param step The step size between values.
     * @return A sequence of float values within the range.
     */
    private fun createValues(start: Float, end: Float, step: Float): Sequence<Float> {
        // start is always emitted, even past end; step must be positive or the sequence never
        // ends.
        return generateSequence(start) { current ->
            val next = current + step
            // The margin absorbs float drift: stepping 0 to 1 by 0.1 sums to 1.0000001, which
            // exceeds 1 but not 1.001, so 1 is kept.
            if (next > end * EPSILON) null else next
        }
    }
}
