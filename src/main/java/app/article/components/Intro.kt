/*
 * Renders an article intro: an optional uppercase title label drawn on a filled rectangle,
 * followed by the intro body either as HTML parsed into an AnnotatedString or handed to RichText.
 * The label's measured pixel width is kept in composable state and passed to the body as an
 * indent, so the first body line starts after the label that overlaps it in the same Box.
 * parseHTML converts Android Spanned output into Compose span styles, "url" string annotations and
 * one paragraph style that carries that first-line indent. Int.toSp turns the pixel width into sp
 * through the current Density.
 */
package app.article.components

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import fonts.headlineFont
import richtext.RichText

/**
 * The variant picks the body style and link colour, and showCaption picks the rendering path. The
 * caption path always uses the bold 18sp style whatever the variant, and it receives no click
 * callback.
 */
@Composable
fun Intro(
    text: String,
    title: String? = null,
    titleColor: Color = colorResource(nl.garnolin.mcdpg.amalia.theme.R.color.white),
    linkColor: Color = colorResource(R.color.brandColor),
    variant: ArticleVariant = ArticleVariant.Regular,
    showCaption: Boolean = false,
    onHyperLinkClicked: (String) -> Unit,
) {
    // Width in pixels of the title label, used to indent the first line of the intro
    var currentTitle by remember { mutableIntStateOf(0) }
    // Collections gets centred white headline-font text with taller lines, and every other variant
    // shares the bold 18sp primary style.
    val introStyle = if (variant != ArticleVariant.Collections) {
        TextStyle(
            color = colorResource(R.color.primaryTextColor),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        )
    } else {
        TextStyle(
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(headlineFont),
            textAlign = TextAlign.Center,
            lineHeight = 30.sp
        )
    }
    // Follows the same split as introStyle: white links for Collections, the hyperlink colour
    // resource otherwise.
    val hyperlinkColor = if (variant == ArticleVariant.Collections) {
        colorResource(nl.garnolin.mcdpg.amalia.theme.R.color.white)
    } else {
        colorResource(R.color.hyperlinkTextColor)
    }
    // Box stacks its children at the top-start, so the label and the body overlap, and only the
    // indent keeps the body's first line clear of the label.
    Box(modifier = Modifier.padding(top = 6.dp)) {
        // No label is shown for Collections or for a null or empty title, so currentTitle stays 0
        // and the body gets no indent.
        if (!title.isNullOrEmpty() && variant != ArticleVariant.Collections)
        {
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 2.dp)
                    .onGloballyPositioned {
                        // Measured after the outer 15dp padding but before the inner 8dp padding,
                        // so the width includes the badge padding. Writing state here recomposes
                        // the body with the new indent, so the first frame draws it unindented.
                        currentTitle = it.size.width
                    }
                    .drawBehind {
                        // Placed before the inner padding, so the rectangle fills the text plus
                        // its 8dp side padding, which forms the coloured badge.
                        drawRect(linkColor)
                    }
                    .padding(PaddingValues(8.dp, 0.dp)),
                style = TextStyle(
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ))
        }
        if (showCaption) {
            IntroText(
                modifier = Modifier.padding(horizontal = 15.dp),
                html = text,
                indent = currentTitle,
                textStyle = TextStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                ),
                hyperlinkColor = colorResource(R.color.hyperlinkTextColor)
            )
        } else {
            // RichText gets the variant-dependent style and the click callback, so links are
            // tappable only on this path.
            RichText(
                modifier = Modifier.padding(horizontal = 15.dp),
                text = text,
                indent = currentTitle,
                variant = variant,
                textStyle = introStyle,
                hyperlinkColor = hyperlinkColor,
                onHyperLinkClicked = onHyperLinkClicked
            )
        }
    }
}

@Composable
fun IntroText(modifier: Modifier = Modifier, html: String, indent: Int? = null, textStyle: TextStyle, hyperlinkColor: Color) {
    // The 20px gap is added only when a label was measured. For example, a 200px label gives
    // 220px, which is 110sp at density 2 and font scale 1. A null indent becomes 0.sp below, and 0
    // stays 0.
    val firstLineIndent = indent?.let { (it + (if (it > 0) 20 else 0)).toSp(LocalDensity.current) }

    Text(
        text = parseHTML(html, firstLineIndent ?: 0.sp, hyperlinkColor),
        style = textStyle,
        modifier = modifier
            .padding(top = 3.dp)
    )
}

/**
 * The plain text is appended first, so span offsets read from the Spanned index the builder's text
 * unchanged.
 */
private fun parseHTML(html: String, firstLineIndent: TextUnit?, hyperlinkTextColor: Color): AnnotatedString {
    // Html.fromHtml turns <p> tags, <br> tags, etc. into line breaks, so text like
    // '<p>text1</p><p>text2</p>' stays separated

    val spannedHtml: Spanned = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        // Legacy mode separates block-level elements such as paragraphs with blank lines.
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION") // for supporting < SDK version 24
        Html.fromHtml(html)
    }

    return buildAnnotatedString {
        // This must come before any addStyle call, because the style ranges refer to positions in
        // this text.
        append(spannedHtml.toString())

        // this way we can iterate over each individual spanned elements with its start end end position
        spannedHtml.getSpans(0, spannedHtml.length, Any::class.java).forEach { span ->
            val start = spannedHtml.getSpanStart(span)
            // Asking for Any returns every span. Types the when does not match, such as list or
            // quote spans, are dropped with their formatting.
            val end = spannedHtml.getSpanEnd(span)

            // StyleSpans other than bold, italic and bold-italic match no branch and add nothing.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), start = start, end = end
                        )
                    }

                    Typeface.ITALIC -> {
                        addStyle(
                            style = SpanStyle(
                                fontStyle = FontStyle.Italic
                            ), start = start, end = end
                        )
                    }

                    Typeface.BOLD_ITALIC -> {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic
                            ), start = start, end = end
                        )
                    }
                }

                is UnderlineSpan -> addStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    ), start = start, end = end
                )

                is ForegroundColorSpan -> addStyle(
                    SpanStyle(
                        color = Color(span.foregroundColor)
                    ), start = start, end = end
                )

                is URLSpan -> {
                    // Links are recoloured and underlined, which overrides any colour from the
                    // HTML on the same range because this style is added later.
                    addStyle(
                        SpanStyle(
                            color = hyperlinkTextColor,
                            textDecoration = TextDecoration.Underline
                        ), start = start, end = end
                    )
                    // The href is stored under the tag "url", so a click handler can find it with
                    // getStringAnnotations at the tapped offset.
                    addStringAnnotation(
                        tag = "url",
                        annotation = span.url,
                        start = start,
                        end = end
                    )
                }
            }
        }

        // One paragraph style covers the whole text, from 0 to its length, and carries only a
        // first-line indent. For empty HTML the range is 0 to 0.
        addStyle(
            ParagraphStyle(
                textIndent = TextIndent(firstLine = firstLineIndent ?: 0.sp)
            ), start = 0, end = spannedHtml.length
        )
    }
}

/**
 * The receiver is treated as a pixel count, such as a measured layout width.
 */
fun Int.toSp(density: Density): TextUnit {
    // Inside with(density), the call with no arguments resolves to Density's own Int.toSp(), not
    // back to this extension, which needs a Density argument.
    return with(density) { this@toSp.toSp() }
}
