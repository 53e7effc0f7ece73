/*
 * Renders a tappable 260 by 350 dp card for an article in a collection. The Box stacks its
 * children in declaration order: a full-size image with a forced gradient, a premium or live label
 * at the top end, a video icon at the centre, and then a column anchored to the bottom. That
 * column holds an optional collections label, the title, the intro, a divider and an author row. A
 * tap sends the article's id, tracking events and external URL to onItemTap, and null title, intro
 * or author name fields become empty text instead of being left out.
 */
package app.collections.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zenvafen.core.model.data.ArticleItem

import app.teasers.SectionConfig
import app.teasers.GenericTeaserImage
import app.teasers.PremiumLiveLabel
import app.teasers.VideoPulsationIcon

import events.ArticleTapEvent

import design.DesignIcon
import design.IconSize
import design.LabelStyle
import design.TextSize

import fonts.bodyFont
import fonts.headlineFont

import modifiers.colorBlackTransparent

import typography.fontFamilyResource
import typography.fontWeightResource

import be.pellatix.android.news.mobilehln.R

/**
 * Caller modifiers are applied before clickable and the fixed size, so the card always asks for
 * 260 by 350 dp. Any size the caller sets earlier in the chain still limits that request.
 */
@Composable
fun CollectionTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
) {
    // Because clickable comes before size in the chain, the whole card area is one tap target.
    // Children declared later draw on top of earlier ones, so the image must stay first to remain
    // the background.
    Box(
        modifier = modifier
            .clickable(
                onClick = {
                    onItemTap(ArticleTapEvent(id = article.id, trackingEvents = article.trackingEvents, externalUrl = article.externalUrl))
                },
            )
            .size(width = 260.dp, height = 350.dp)
            .testTag("collectionsTeaser"),
    ) {
        // The gradient overrides are built with copy and passed only to the image.
        // PremiumLiveLabel and VideoPulsationIcon below receive sectionConfig exactly as the
        // caller gave it.
        GenericTeaserImage(
            teaserModifier = Modifier
                .align(Alignment.Center)
                .colorBlackTransparent(colorResource(id = R.color.collections_teaser_gradient_color))
                .colorBlackTransparent(colorResource(id = R.color.collections_teaser_gradient_color)),
            article = article,
            sectionConfig = sectionConfig.copy(
                forceImageGradient = true,
                gradientColor = colorResource(id = R.color.collections_teaser_gradient_color),
            ),
        )
        // Aligned to the top-right corner of the card so it does not overlap the text column at
        // the bottom.
        PremiumLiveLabel(
            article = article,
            modifier = Modifier.align(Alignment.TopEnd),
            sectionConfig = sectionConfig,
        )
        // Centred over the image. The bottom column can grow upward far enough to overlap this
        // icon when the label, two-line title and three-line intro are all present.
        VideoPulsationIcon(
            article = article,
            modifier = Modifier.align(Alignment.Center),
            sectionConfig = sectionConfig,
        )
        // Padding is set on the start, end and bottom only. With no top padding, the column grows
        // upward from the bottom edge as the optional label and author title appear.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // A label is drawn only when it is non-null, non-empty and the article is not an
            // advertorial. The label!! on the Text below depends on this check. For example, an
            // empty label on a normal article shows no badge, and the title then sits 8 dp above
            // the bottom block.
            if (!article.label.isNullOrEmpty() && !article.isAdvertorial) {
                val labelStyle = LabelStyle.Collections
                val labelBackground = colorResource(id = labelStyle.backgroundColor)
                // The wrapping Box lets the badge be centred horizontally in the column while its
                // own width stays as narrow as its contents.
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) {
                    // The badge has a fixed height of 25 dp, with 6 dp of horizontal padding and 4
                    // dp between the icon and the text. Its colours and font come from
                    // LabelStyle.Collections.
                    Row(
                        modifier = Modifier
                            .background(
                                color = labelBackground,
                            )
                            .padding(horizontal = 6.dp)
                            .height(25.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        DesignIcon(
                            painter = painterResource(R.drawable.icon_collections),
                            size = IconSize.Small,
                            tint = Color.White,
                        )
                        // The line height equals the font size, with a multiplier of 1.0. This
                        // keeps the single uppercased line vertically tight inside the 25 dp
                        // badge, and a long label is cut off with an ellipsis.
                        val labelTextSize = TextSize.Small
                        Text(
                            text = article.label!!.uppercase(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(id = labelStyle.textColor),
                                fontFamily = fontFamilyResource(labelStyle.font),
                                fontWeight = fontWeightResource(labelStyle.fontWeight),
                                fontSize = labelTextSize.fontSize,
                                lineHeight = labelTextSize.fontSize * 1.0f,
                            ),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The title is limited to two lines of 22 sp text with 25 sp line height, ending in an
            // ellipsis when cut. A null title still produces an empty Text, so the spacers around
            // it stay in place.
            Text(
                text = article.title ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                lineHeight = 25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = (22).sp,
                    fontFamily = FontFamily(headlineFont),
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The intro uses Clip instead of Ellipsis, so text past three lines is cut off with no
            // trailing dots. The lines are 18 sp high.
            Text(
                text = article.introText ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(bodyFont),
                textAlign = TextAlign.Center,
                lineHeight = (18).sp,
                overflow = TextOverflow.Clip,
                maxLines = 3,
            )
            // Equal 16 dp gaps above and below the divider keep it centred between the intro and
            // the author row.
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(color = colorResource(id = R.color.collections_teaser_divider_color))

            Spacer(modifier = Modifier.height(16.dp))
            Row {
                // The avatar is loaded only when the author has an image. The same teaser_fallback
                // drawable is used as placeholder, fallback and error image, so a slow or failed
                // load shows that drawable in the 36 dp circle.
                if (article.author?.image != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(article.author?.image)
                            .fallback(R.drawable.teaser_fallback)
                            .error(R.drawable.teaser_fallback)
                            .placeholder(R.drawable.teaser_fallback)
                            .f(bd.r_2.b_2())
                            .build(),
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // With no image, a coloured 36 dp circle of the same size keeps the row's
                    // layout unchanged. If the author's name is also null or empty, take(1) gives
                    // nothing and the circle stays blank.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(color = colorResource(id = R.color.collections_inlinearticle_index_bg_color)),
                    ) {
                        // The Column centres the text vertically. Because the Text fills the full
                        // width and uses TextAlign.Center, the character is also centred
                        // horizontally, even though the Column's own alignment is Start.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Author's initial shown in place of a missing avatar image
                            Text(
                                text = article.author?.name?.take(1) ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(700),
                                    fontFamily = FontFamily(bodyFont),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 20.sp,
                                ),
                            )
                        }
                    }
                }
                // The name and author title sit 16 dp after the avatar and are centred vertically
                // against its 36 dp height. Each line is limited to one line with an ellipsis.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                ) {
                    Text(
                        text = article.author?.name ?: "",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(bodyFont),
                        textAlign = TextAlign.Start,
                        lineHeight = (18).sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The author's title line appears only when the title is non-null, and the !!
                    // on the next line depends on this check. A missing author gives an empty name
                    // line and no title line.
                    if (article.author?.title != null) {
                        Text(
                            text = article.author?.title!!,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(bodyFont),
                            textAlign = TextAlign.Start,
                            lineHeight = (18).sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
