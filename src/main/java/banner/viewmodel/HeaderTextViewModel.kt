/*
 * Draws a centred header label between two thin horizontal rules, styled from a
 * NativeAdModel.HeaderText. ComposedView takes colours, a corner radius and an optional font
 * family from the model, keeps a TextStyle remembered on those inputs, and lays out a Row of rule,
 * text and rule. The caller's modifier goes to the Text alone, so the Row always spans the full
 * width.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import banner.font.FontHelper
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal data class HeaderTextViewModel(
    private val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper
) : BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val textColor = getColor(nativeAdModel.font.color)
        val lineColor = getColor(nativeAdModel.lineColor)
        // cornerRadius is cut to whole dp and then turned into pixels, because the Float overload
        // of RoundedCornerShape reads pixels; for example 8.7 becomes 8.dp, which is 16 px at a
        // density of 2.
        val radius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // With no font name the family stays null, and the TextStyle then uses its default family.
        val fontFamily = nativeAdModel.font.name?.let { fontHelper.getFontFamily(LocalContext.current, it) }

        // This is remembered with colour, size and font as keys, so a change to any of them
        // rebuilds the style.
        val style by remember(textColor, nativeAdModel.font.size, fontFamily) { mutableStateOf(TextStyle(textColor, nativeAdModel.font.size.sp, fontFamily = fontFamily, textAlign = TextAlign.Center)) }

        // Header text centered between two horizontal lines
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Both rules have weight 1f, so they split the width left over by the text equally,
            // which keeps the text centred; the 10dp padding comes before background, so a blank
            // gap stays between each line and the text.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(lineColor)
            )

            // Padding comes before border and clip, so the border and rounded clip sit inside the
            // model's padding, around the text itself.
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .border(nativeAdModel.borderWidth.dp, getColor(nativeAdModel.borderColor), RoundedCornerShape(radius))
                    .clip(RoundedCornerShape(radius)),
                overflow = TextOverflow.Ellipsis,
                style = style
            )

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(lineColor)
            )
        }
    }
}
