/*
 * Renders an ad button from a NativeAdModel.AbstractButton. The model's margins become outer
 * padding, and its optional size becomes a fixed width and height. Its corner radius, background
 * colour and border style a Material3 Button whose content is the given text, drawn centred
 * through a TextViewModel. Clicks go to the suspend clickHandler on a coroutine scope tied to the
 * composition, passing indexInCarousel, which is null unless the caller supplies a carousel
 * position.
 */
package banner.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for the creative render of a [Button]
 */
data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: suspend (Int?) -> Unit,
    val indexInCarousel: Int? = null,
    val testTag : String = ""
) : ComposableViewModel() {
    /**
     * Builds the button anew on each composition from the immutable data-class fields.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The radius is truncated to whole dp and converted to pixels for the current density,
        // because RoundedCornerShape(Float) takes pixels; for example, 8.7 becomes 8dp, which is
        // 24px at density 3.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // This scope is cancelled when the button leaves composition, so a click handler still
        // suspended at that point is cancelled with it.
        val scope = rememberCoroutineScope()
        MaterialTheme {
            // When the model gives no width, the empty Modifier is used, so the button sizes to
            // its content on that axis.
            val widthModifier = nativeAdModel.size?.width?.let {
                Modifier.width(it.dp)
            } ?: Modifier
            // Height follows the same rule as width: it is fixed only when the model supplies it.
            val heightModifier = nativeAdModel.size?.height?.let {
                Modifier.height(it.dp)
            } ?: Modifier

            // The margin padding comes before the size modifiers, so margins lie outside the fixed
            // width and height rather than eating into them.
            val modifier = modifier
                .padding(
                    nativeAdModel.margin.left.dp,
                    nativeAdModel.margin.top.dp,
                    nativeAdModel.margin.right.dp,
                    nativeAdModel.margin.bottom.dp
                )
                .then(widthModifier).then(heightModifier).testTag(testTag)
            Button(
                onClick = {
                    scope.launch {
                        // onClick is not a suspend context, so the suspend handler must be
                        // launched as a coroutine here.
                        clickHandler(indexInCarousel)
                    }
                },
                modifier = modifier,
                shape = RoundedCornerShape(cornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = composeColor(nativeAdModel.backgroundColor)
                ),
                border = BorderStroke(
                    nativeAdModel.borderWidth.dp,
                    composeColor(nativeAdModel.borderColor)
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    TextViewModel(nativeAdModel.textStyle, text, TextAlign.Center).ComposedView(Modifier)
                }

            )
        }
    }
}
