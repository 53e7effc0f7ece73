/*
 * Renders a native-ad column as one Compose Column. Its border, corner clip, background, padding
 * and optional fixed size come from a NativeAdModel.Column, and its children are stacked from the
 * top and centred horizontally. Children come from the content lambda, which is invoked on every
 * composition of ComposedView. Each pair gives the view model to draw and the model whose weight
 * sets how much of the column's free height that child takes.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Composable view model for a column layout.
 * Props:
 * - nativeAdModel: Column model containing layout properties.
 * - content: List of view models and their corresponding models representing the content inside the column.
 * Methods:
 * - ComposedView(modifier): Composable function to render the column layout.
 */
data class ColumnViewModel(private val nativeAdModel: NativeAdModel.Column, private val content: () -> List<Pair<BaseViewModel, NativeAdModel>>): BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val density = LocalDensity.current
        // The radius is truncated to whole dp before conversion, then passed to RoundedCornerShape
        // as pixels; for example, 4.7 becomes 4 dp, which is 8 px at density 2.
        val cornerRadius = density.run { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The clip and background come after the border with the same shape, so the fill follows
        // the rounded corners. Height and width are applied after padding, so a height of 100 with
        // top and bottom padding of 8 gives a column 116 dp tall.
        Column(
            modifier = modifier
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = nativeAdModel.borderColor.toColor(),
                    shape = RoundedCornerShape(cornerRadius)
                ).clip(
                    RoundedCornerShape(cornerRadius)
                ).background(
                    color = nativeAdModel.backgroundColor.toColor()
                ).padding(
                    start = nativeAdModel.padding.left.dp,
                    end = nativeAdModel.padding.right.dp,
                    top = nativeAdModel.padding.top.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                ).let { processedModifier ->
                    nativeAdModel.height?.let { height ->
                        processedModifier.height(height.dp)
                    } ?: processedModifier
                }.let { processedModifier ->
                    nativeAdModel.width?.let { width ->
                        processedModifier.width(width.dp)
                    } ?: processedModifier
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A SpaceViewModel always gets weight 1, so each space takes one share of the height
            // left after unweighted children are measured.
            content().forEach { (viewModel, model) ->
                when(viewModel) {
                    is SpaceViewModel -> viewModel.ComposedView(Modifier.weight(1f))
                    else -> {
                        val weight = model.weight?.toFloat()
                        // Without a weight the child gets a plain Modifier and is measured at its
                        // own size; a child of weight 2 beside one space gets two thirds of the
                        // free height.
                        viewModel.ComposedView(weight?.let { Modifier.weight(weight) } ?: Modifier)
                    }
                }
            }
        }
    }
}
