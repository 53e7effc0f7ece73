/*
 * Draws a native ad label as Compose Text, styled from the model's color, weight, font, shadow,
 * line height, width, margins, border, corners, background, padding and max lines. When the model
 * sets a minimum font size, each layout that overflows shrinks the font by 5%, never below that
 * minimum. The text stays undrawn until a layout is accepted. Rich labels are parsed from HTML
 * into an annotated string. For them, a tap is mapped through the last layout result to a
 * character offset, and a "URL" annotation at that offset is opened with the URI handler.
 */
package banner.viewmodel

import android.content.ActivityNotFoundException
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import banner.font.FontHelper
import formatting.ValidationLabelFormatter
import kotlin.math.max
import logging.Logger

internal data class TextViewModel(
    private val nativeAdModel: NativeAdModel.AbstractLabel,
    private val text: String,
    private val alignment: TextAlign = TextAlign.Center,
    private val fontHelper: FontHelper = FontHelper
) : ComposableViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Gates drawing in drawWithContent so intermediate shrink passes are never shown. Once it
        // is true, later overflowing layouts no longer shrink the font, because the shrink
        // condition requires !visible.
        var visible by remember { mutableStateOf(false) }

        val color = toComposeColor(nativeAdModel.textColor)
        val shadowColor = nativeAdModel.shadow?.color?.let { toComposeColor(it) } ?: Color.Transparent
        val fontWeight = nativeAdModel.fontWeight?.let { FontWeight(it) } ?: FontWeight.Normal
        val fontFamily = nativeAdModel.fontName?.let {
            fontHelper.getFontFamily(LocalContext.current, it)
        }
        // toInt truncates the model's radius before the dp-to-pixel conversion, so 4.7 becomes
        // 4dp.
        val cornerSize = with(LocalDensity.current) { (nativeAdModel.cornerRadius.toInt().dp).toPx() }
        val isAdjustedFontSizeEnabled = nativeAdModel.minimumFontSize != null
        val fontSize = nativeAdModel.fontSize.sp
        val lineHeight = nativeAdModel.lineHeight?.sp ?: TextUnit.Unspecified
        val textShadow = nativeAdModel.shadow?.let { shadow ->
            Shadow(
                color = shadowColor,
                offset = shadow.offset?.let { Offset(it.x.toFloat(), it.y.toFloat()) }
                    ?: Offset.Zero,
                blurRadius = shadow.blurRadius.toFloat()
            )
        }

        // Remembered without keys, so the style is built from the model only on first composition;
        // afterwards onTextLayout rewrites only its font size. Each write recomposes Text with the
        // new style and triggers another layout pass and another callback.
        val textStyle = remember {
            mutableStateOf(
                TextStyle(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    shadow = textShadow,
                    textAlign = alignment,
                    lineHeight = lineHeight
                )
            )
        }
        // Holds the layout used to map tap positions to character offsets. It stays null until the
        // first layout, so taps before then are ignored.
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

        // Example with fontSize 20 and minimum 15: overflowing passes go 19, 18.05, 17.15, 16.29,
        // 15.48, then max(15, 14.7) gives 15. At 15 the size is no longer above the minimum, so
        // the text is shown even if it still overflows and is clipped.
        val onTextLayout = if (isAdjustedFontSizeEnabled) {
            val minimumFontSize = nativeAdModel.minimumFontSize?.toFloat()
            // This branch only runs when the model sets minimumFontSize, so it is not null here.
            remember(minimumFontSize) {
                { result: TextLayoutResult ->
                    if (!visible && result.hasVisualOverflow && textStyle.value.fontSize.value > minimumFontSize!!) {
                        // Find a new font size and remember
                        textStyle.value = textStyle.value.copy(
                            fontSize = (max(
                                minimumFontSize,
                                textStyle.value.fontSize.value * 0.95f
                            )).sp
                        )
                    } else {
                        // Let it draw with new font size
                        visible = true
                    }
                    // The result is recorded on every pass, shrinking ones included, so the stored
                    // layout is always the latest one Text produced.
                    textLayoutResult = result
                }
            }
        } else {
            // Without a minimum font size, the first layout is accepted and shown as-is.
            remember {
                { result: TextLayoutResult ->
                    visible = true
                    textLayoutResult = result
                }
            }
        }

        // Only RichLabel text carries annotations from HTML. Plain labels have none, so no tap
        // handler is attached to them.
        val annotatedString = when (nativeAdModel) {
            is NativeAdModel.RichLabel -> buildHtmlText(text, color)
            else -> AnnotatedString.Builder().apply { append(text) }.toAnnotatedString()
        }
        val uriHandler = LocalUriHandler.current
        // Looks only at "URL" annotations covering exactly offset i, and the first one found wins.
        val onClick = remember(annotatedString, uriHandler) { { i: Int ->
            annotatedString.getStringAnnotations("URL", i, i)
                .firstOrNull().let {
                    if (it != null) {
                        // Only ActivityNotFoundException is caught; it is logged with the URL and
                        // the tap has no other effect.
                        try {
                            uriHandler.openUri(it.item)
                        } catch (e: ActivityNotFoundException) {
                            Logger.log("Couldn't open given url: ${it.item}")
                        }
                    }
                }
        } }
        val mod = modifier.then(
            if (nativeAdModel is NativeAdModel.RichLabel) {
                // Keyed on onClick, so the gesture detector restarts when the annotated string or
                // the URI handler changes.
                Modifier.pointerInput(onClick) {
                    detectTapGestures(
                        onTap = {
                            textLayoutResult?.let { layoutResult ->
                                onClick(
                                    layoutResult.getOffsetForPosition(
                                        it
                                    )
                                )
                            }
                        }
                    )
                }
            } else {
                Modifier
            }
        ).let {
            // Modifiers apply outside-in: the width includes the margins, then border, clip and
            // background sit inside the margin, and the inner padding sits inside the background.
            var withWidth: Modifier = it
            if (nativeAdModel.width != null) {
                // The width is truncated to whole dp, so 120.9 becomes 120dp.
                withWidth = withWidth.width(nativeAdModel.width!!.toInt().dp)
            }
            val shape = RoundedCornerShape(cornerSize)

            withWidth
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp
                )
                .border(
                    nativeAdModel.borderWidth.dp,
                    toComposeColor(nativeAdModel.borderColor),
                    shape
                )
                .clip(shape)
                .background(
                    color = toComposeColor(nativeAdModel.backgroundColor)
                )
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
        }

        // maxLines and Clip overflow let hasVisualOverflow report text that exceeds the line limit
        // or the bounds, which drives the shrink loop.
        Text(
            text = annotatedString,
            modifier = mod.drawWithContent {
                // Layout still takes up space while hidden; only the drawing is skipped.
                if (visible) {
                    drawContent()
                }
            },
            style = textStyle.value,
            onTextLayout = onTextLayout,
            overflow = TextOverflow.Clip,
            maxLines = nativeAdModel.maxLines
        )
    }

    private fun buildHtmlText(text: String, color: Color): AnnotatedString {
        // Compact mode parses the label's markup into spans. The formatter then converts the
        // spannable into an annotated string, with the label color passed along.
        val htmlText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spannableString = SpannableString.valueOf(htmlText)
        return ValidationLabelFormatter.toAnnotatedString(spannableString, color)
    }
}
