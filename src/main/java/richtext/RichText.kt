package richtext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity
import app.article.components.ArticleVariant

/**
 * An article's HTML text (bold, italics, links) in [textStyle]; links show in [hyperlinkColor] and a tap
 * on one hands its URL to [onHyperLinkClicked]. [indent] (pixels) indents the first line.
 */
@Composable
fun RichText(
    modifier: Modifier = Modifier,
    text: String,
    indent: Int? = null,
    variant: ArticleVariant = ArticleVariant.Regular,
    textStyle: TextStyle,
    hyperlinkColor: Color,
    onHyperLinkClicked: (String) -> Unit,
) {
    val annotated = AnnotatedString.fromHtml(
        text,
        linkStyles = TextLinkStyles(style = SpanStyle(color = hyperlinkColor)),
        linkInteractionListener = { link -> (link as? LinkAnnotation.Url)?.let { onHyperLinkClicked(it.url) } },
    )
    val firstLine = indent?.let { with(LocalDensity.current) { it.toSp() } } ?: 0.sp
    Text(annotated, modifier, style = textStyle.copy(textIndent = TextIndent(firstLine = firstLine)))
}
