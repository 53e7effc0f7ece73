package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * An open class for providing a range of integer values.
 *
 * @param start The start value of the range.
 * @param end The end value of the range.
 * @param step The step size for the range (default is 1).
 */
internal open class IntRangePreviewProvider(
    start: Int,
    end: Int,
    step: Int = 1,
) : CollectionPreviewParameterProvider<Int>(collection = (start..end step step).toList())
