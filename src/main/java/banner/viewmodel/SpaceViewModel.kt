/*
 * Renders an empty Spacer whose size and placement come only from the modifier the caller passes
 * in.
 */
package banner.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class SpaceViewModel(
    private val nativeAdModel: NativeAdModel.Space,
) : BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        Spacer(modifier = modifier)
    }
}
