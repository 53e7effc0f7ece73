package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import unnamed.CustomBox

/**
 * As a data class, equality compares nativeAdModel and the content lambda by reference.
 */
internal data class BoxViewModel(
	private val nativeAdModel: NativeAdModel.Box,
	val content: () -> List<Pair<BaseViewModel, NativeAdModel>>,
) : BaseViewModel() {
	@Composable
	override fun ComposedView(modifier: Modifier) {
		val density = LocalDensity.current
		// The value is cut to an Int before the dp-to-px conversion. For example, 8.7 gives 8dp,
		// which is 24px at density 3.
		val cornerRadius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

		// First, apply the border, the clipping and the background to the provided modifier
		val outlinedModifier = modifier
			.border(nativeAdModel.borderWidth.dp, nativeAdModel.borderColor.toComposeColor(), RoundedCornerShape(cornerRadius))
			.clip(RoundedCornerShape(cornerRadius))
			.background(nativeAdModel.backgroundColor.toComposeColor())

		// Second, apply the inner padding after clipping and background
		val paddedContent = outlinedModifier
			.padding(
				start = nativeAdModel.padding.left.dp,
				top = nativeAdModel.padding.top.dp,
				end = nativeAdModel.padding.right.dp,
				bottom = nativeAdModel.padding.bottom.dp
			)
			.then(
				// Third, apply dimensions. Use provided width if available, otherwise fill the max width
				nativeAdModel.width
					?.let { width ->
						Modifier.width(width.dp)
							?: Modifier.fillMaxWidth()
					}
					?: Modifier.fillMaxWidth()
			)
			.then(
				// Use provided height if available, otherwise leave the height unchanged
				nativeAdModel.height
					?.let { height ->
						Modifier.height(height.dp)
							?: Modifier
					}
					?: Modifier
			)

		// Width and height come after the padding, so they size the inner area. Width 300 with
		// start and end padding of 8 gives a 316dp box.
		CustomBox(modifier = paddedContent) {
			// content() is called on every recomposition. Only the view models are drawn; the
			// paired models are unused here.
			content().forEach { (viewModel, _) ->
				viewModel.ComposedView(modifier = Modifier)
			}
		}
	}
}
