/*
 * Draws a one-pixel line in the model's colour on a Canvas that fills the available width, inset
 * by the model's padding.
 */
package banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class LineViewModel(private val nativeAdModel: NativeAdModel.Line): BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The colour is resolved once, outside onDraw, so the draw lambda only captures the
        // result.
        val color = nativeAdModel.color.toColor()
        // The line runs from the top-left corner of the padded area to its bottom-right corner; if
        // the caller gives no height, the area's height is zero and the line is horizontal.
        Canvas(
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        end = nativeAdModel.padding.right.dp,
                        top = nativeAdModel.padding.top.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    ),
            onDraw = {
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(this.size.width, this.size.height),
                    strokeWidth = 1f
                )
            }
        )
    }
}
