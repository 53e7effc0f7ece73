package formatting

import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/** Texts of the native ad's labels: a validation error in its label, HTML as styled text with its links. */
object ValidationLabelFormatter {
    fun format(label: NativeAdModel.ValidationLabel, error: String): String = label.text.replace("{error}", error)

    /** Bold and italic spans keep their style; each link is underlined in [color] and annotated as "URL". */
    fun toAnnotatedString(text: Spanned, color: Color): AnnotatedString = AnnotatedString.Builder(text.toString()).apply {
        text.getSpans(0, text.length, Any::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            when (span) {
                is URLSpan -> {
                    addStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline), start, end)
                    addStringAnnotation("URL", span.url, start, end)
                }
                is StyleSpan -> addStyle(
                    SpanStyle(
                        fontWeight = if (span.style and Typeface.BOLD != 0) FontWeight.Bold else null,
                        fontStyle = if (span.style and Typeface.ITALIC != 0) FontStyle.Italic else null,
                    ), start, end,
                )
            }
        }
    }.toAnnotatedString()
}
