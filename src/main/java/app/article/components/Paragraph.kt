/*
 * Renders one article body paragraph with 15dp side and bottom padding. Collections text goes to
 * RichText with centred white body-font styling, while every other variant goes to the shared Text
 * component with a TextVariant chosen from the ArticleVariant. Both paths forward the link
 * callback.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fonts.bodyFont
import richtext.RichText
import app.ui.Text
import app.ui.TextVariant

@Composable
fun Paragraph(text: String,
              variant: ArticleVariant = ArticleVariant.Regular,
              onHyperLinkClicked: (String) -> Unit){

    // Collections is handled here, so the when below never sees it.
    if (variant == ArticleVariant.Collections)
        // White links keep hyperlinks readable against the centred white Collections text.
        RichText(
            modifier = Modifier.padding(
                start = 15.dp,
                end = 15.dp,
                bottom = 15.dp),
            text = text,
            variant = variant,
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(bodyFont),
                textAlign = TextAlign.Center,
                lineHeight = 27.sp
            ),
            hyperlinkColor = colorResource(nl.garnolin.mcdpg.amalia.theme.R.color.white),
            onHyperLinkClicked = onHyperLinkClicked)
    else
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 15.dp,
                end = 15.dp,
                bottom = 15.dp),
            variant = when (variant) {
                // Any variant without its own branch here falls back to the primary body style
                // through else.
                ArticleVariant.Regular -> TextVariant.ArticleBodyPrimary
                ArticleVariant.Advertorial -> TextVariant.ArticleBodyAdvertorial
                ArticleVariant.UAM -> TextVariant.ArticleBodyUam
                else -> TextVariant.ArticleBodyPrimary
            },
            onHyperLinkClicked = { link ->
                onHyperLinkClicked(link)
            })
}
