/*
 * Renders HTML as styled Compose text. Text turns a TextVariant's colour ids, font tokens, size
 * and line-height multiplier into one TextStyle, then passes the content through
 * htmlToAnnotatedString. That helper parses the markup with the platform Html parser and copies
 * the plain text into an AnnotatedString. It then re-expresses each recognised Android span as a
 * Compose SpanStyle or link annotation at the same offsets. Link colours and decoration come from
 * the variant, and link clicks flow back out through the optional onLinkClick callback.
 */
package app.ui

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.typography.FontResolver

/**
 * content is treated as HTML, not plain text; tags that become spans with no branch in
 * htmlToAnnotatedString lose only their styling, and their text still shows.
 */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    content: String,
    variant: TextVariant,
    alignment: TextAlignment = TextAlignment.LEFT,
    onLinkClick: ((link: String) -> Unit)? = null,
) {

    // Each colour is a resource id held by the variant and is read through colorResource, so it
    // resolves against the current Context's resources.
    val color = colorResource(variant.color)
    val hyperlinkTextColor = colorResource(variant.linkDefaultColor)
    val linkHoverColor = colorResource(variant.linkHoverColor)
    val linkActiveColor = colorResource(variant.linkActiveColor)
    // Only the exact, case-sensitive token "underline" gives underlined links; any other value,
    // including a differently cased one, leaves them undecorated.
    val linkDecoration = if (variant.linkTextDecoration == "underline") {
        TextDecoration.Underline
    } else {
        TextDecoration.None
    }
    // The weight token goes through FontResolver, and its numeric weight is rewrapped as a Compose
    // FontWeight.
    val fontWeight = FontWeight(FontResolver.fontWeight(variant.fontWeight).weight)
    val fontFamily = FontResolver.fontFamily(variant.fontFamily)
    val fontSize = variant.fontSize
    // Line height scales with the font size: for example, 16.sp times a multiplier of 1.5 gives
    // 24.sp.
    val lineHeightMultiplied: TextUnit =
        variant.fontSize * variant.lineHeightMultiplier

    // Start and End follow the layout direction, so in a right-to-left layout LEFT aligns to the
    // right edge and RIGHT aligns to the left.
    val textAlignment = when (alignment) {
        TextAlignment.CENTER -> TextAlign.Center
        TextAlignment.RIGHT -> TextAlign.End
        TextAlignment.LEFT -> TextAlign.Start
    }

    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlignment,
        lineHeight = lineHeightMultiplied
    )

    // Resolves to the material Text overload that takes an AnnotatedString; the style supplies
    // defaults, and the per-span styles from the HTML override them on their own ranges.
    Text(
        modifier = modifier,
        style = textStyle,
        text = htmlToAnnotatedString(
            html = content,
            firstLineIndent = 0.sp,
            hyperlinkTextColor = hyperlinkTextColor,
            linkHoverColor = linkHoverColor,
            linkActiveColor = linkActiveColor,
            linkDecoration = linkDecoration,
            onHyperLinkClicked = onLinkClick,
        )
    )
}

/**
 * A null firstLineIndent is treated as 0.sp, and the colours and decoration are applied only to
 * URLSpan ranges, never to the rest of the text.
 */
private fun htmlToAnnotatedString(
    html: String,
    firstLineIndent: TextUnit? = null,
    hyperlinkTextColor: Color,
    linkHoverColor: Color,
    linkActiveColor: Color,
    linkDecoration: TextDecoration,
    onHyperLinkClicked: ((link: String) -> Unit)? = null,
): AnnotatedString {

    // On API 24 and later, FROM_HTML_MODE_LEGACY gives the same output as the older
    // single-argument parser used below, which separates block elements with blank lines, so both
    // branches yield the same text.
    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
    }

    return buildAnnotatedString {
        // The plain text goes in first and alone, at offset 0, so the start and end offsets read
        // from spanned index the builder directly; appending anything before it would shift every
        // range.
        val annotatedString = spanned.toString()
        append(annotatedString)
        // Any::class.java collects every span regardless of type, and the when is a statement, so
        // span kinds with no branch and StyleSpans other than bold, italic or bold-italic are
        // skipped. For example, "<b>Hi</b> there" gives the text "Hi there" with bold on offsets 0
        // to 2.
        spanned
            .getSpans(0, spanned.length, Any::class.java)
            .forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan ->
                        when (span.style) {
                            Typeface.BOLD ->
                                addStyle(
                                    SpanStyle(fontWeight = FontWeight.Bold),
                                    start,
                                    end
                                )
                            Typeface.ITALIC ->
                                addStyle(
                                    SpanStyle(fontStyle = FontStyle.Italic),
                                    start,
                                    end
                                )
                            // A single span carrying both flags sets weight and style together;
                            // nested b and i tags arrive instead as two separate spans, whose
                            // styles merge where they overlap.
                            Typeface.BOLD_ITALIC ->
                                addStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontStyle = FontStyle.Italic,
                                    ),
                                    start,
                                    end
                                )
                        }

                    is UnderlineSpan ->
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            start,
                            end
                        )

                    is ForegroundColorSpan ->
                        addStyle(
                            style = SpanStyle(color = Color(span.foregroundColor)),
                            start = start,
                            end = end
                        )

                    is SuperscriptSpan ->
                        addStyle(
                            SpanStyle(baselineShift = BaselineShift.Superscript),
                            start,
                            end
                        )

                    is SubscriptSpan ->
                        addStyle(
                            SpanStyle(baselineShift = BaselineShift.Subscript),
                            start,
                            end
                        )

                    is URLSpan ->
                        span.let { span ->
                            val linkStyles = TextLinkStyles(
                                style = SpanStyle(
                                    color = hyperlinkTextColor,
                                    textDecoration = linkDecoration
                                ),
                                focusedStyle = SpanStyle(
                                    color = linkActiveColor,
                                    textDecoration = linkDecoration
                                ),
                                hoveredStyle = SpanStyle(
                                    color = linkHoverColor,
                                    textDecoration = linkDecoration
                                ),
                                pressedStyle = SpanStyle(
                                    color = linkActiveColor,
                                    textDecoration = linkDecoration,
                                )
                            )
                            // Link clicks are handed to the callback instead of being opened directly
                            val linkListener =
                                LinkInteractionListener {
                                    // Because a listener is always supplied, Compose does not open
                                    // the URL through its own handler, so when the callback is
                                    // null the link is styled but a click has no effect.
                                    if (onHyperLinkClicked != null) {
                                        onHyperLinkClicked(span.url)
                                    }
                                }
                            // The annotation carries the raw href from the parsed tag, the state
                            // styles built above, and the listener. Hovered uses linkHoverColor,
                            // focused and pressed both use linkActiveColor, and every state keeps
                            // the same decoration.
                            val link = LinkAnnotation.Url(span.url, linkStyles, linkListener)
                            // Registers the link over the anchor text's range so that clicks on
                            // those characters reach the listener.
                            addLink(link, start, end)
                        }
                }
            }
        // This is the only ParagraphStyle added, and it covers the whole text, which keeps clear
        // of Compose's rule against partially overlapping paragraph styles. Text passes 0.sp, so
        // no indent results from that caller.
        addStyle(
            style = ParagraphStyle(
                textIndent = TextIndent(
                    firstLine = firstLineIndent ?: 0.sp,
                )
            ),
            start = 0,
            end = spanned.length
        )
    }
}
