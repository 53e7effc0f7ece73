/*
 * Renders a compact list teaser: a fixed-size image on the left with overlays, and a text column
 * on the right holding a title, an optional intro and one metadata line pinned to the bottom. The
 * public composable decides which overlays and which metadata line to show from its flags and
 * nullable inputs. It passes price data to the private price helper only when nothing of higher
 * priority fills the metadata slot. Colours switch between normal and inverse resources through
 * the shared inverse flag. Typography comes from design tokens, or from the style object for the
 * title and intro.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.design.R
import app.design.TypographyTokens
import app.teaser.TeaserImage
import app.teaser.TeaserImageLabels
import app.typography.resolveFontFamily
import app.typography.resolveFontWeight
import app.typography.resolveLineHeight
import app.typography.transformText
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Shows the price, or "Van <prefix> voor <price>" with the prefix struck through
 * when a prefix is given.
 */
@Composable
private fun priceText(
    price: String,
    prefix: String?,
    inverse: Boolean
) {
    // The plain price is passed through the price text-transform token, while the struck-through
    // form is built from the raw strings. Example: price "10" and prefix "15" give "Van 15 voor
    // 10", with only "15" struck through. A null or empty prefix yields just the transformed "10".
    val annotatedText = buildAnnotatedString {
        if (prefix.isNullOrEmpty()) {
            append(transformText(price, TypographyTokens.teaserTypeListPriceTextTransform))
        } else {
            append("Van ")
            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(prefix)
            }
            append(" voor $price")
        }
    }

    // Kept to one ellipsized line because it occupies the single metadata slot at the bottom of
    // the teaser column. The inverse flag only swaps the colour resource; font, size, weight and
    // line height stay the same.
    Text(
        text = annotatedText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(
                if (inverse) R.color.teaserTypeListPriceTextInverseColor else R.color.teaserTypeListPriceTextColor
            ),
            fontFamily = resolveFontFamily(TypographyTokens.teaserTypeListPriceFontFamily),
            fontSize = TypographyTokens.teaserTypeListPriceFontSize,
            fontWeight = resolveFontWeight(TypographyTokens.teaserTypeListPriceFontWeight),
            lineHeight = resolveLineHeight(
                TypographyTokens.teaserTypeListPriceLineHeight,
                TypographyTokens.teaserTypeListPriceLineHeightBase
            ),
        ),
    )
}

/**
 * Builds one list teaser row, with the image block first and the text column filling the rest of
 * the width. Exactly one bottom metadata line is chosen, in priority order: the author slot for
 * the WithAuthor style, then location/byline, then section, then price. The two composable slots
 * are invoked only in their specific cases, so callers can pass cheap lambdas.
 */
@Composable
fun teaserTypeList(
    modifier: Modifier = Modifier,
    style: TeaserTypeListStyle = TeaserTypeListStyle.Default,
    image: TeaserImage,
    title: String,
    intro: String? = null,
    mediaCount: Int? = null,
    isSelriTia: Boolean = false,
    imageLabel: String? = null,
    location: String? = null,
    byline: String? = null,
    section: String? = null,
    priceInfo: PriceInfo? = null,
    listPosition: Int? = null,
    inverse: Boolean = false,
    isPremium: Boolean = false,
    isLiveVideo: Boolean = false,
    showBadge: Boolean = false,
    showPlayButton: Boolean = false,
    selriTiaIndicator: @Composable () -> Unit,
    articleAuthor: @Composable () -> Unit,
) {
    // The title gets one line less when a metadata line is shown below it
    val teaserMetaDataHasLocationOrAuthorOrPrice = !location.isNullOrEmpty() || !byline.isNullOrEmpty() ||
        priceInfo != null || style is TeaserTypeListStyle.WithAuthor
    // IntrinsicSize.Min gives the row a definite height taken from its children. That height is
    // what lets the weighted Spacer in the text column push the metadata line to the bottom edge;
    // without it the weight would have no bounded height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(TypographyTokens.teaserTypeListSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Children of this Box are drawn in declaration order, so the image is the bottom layer.
        // The live indicator or badge, the labels and the play button are painted over it.
        Box(
            modifier = Modifier
                .width(TypographyTokens.teaserTypeListImageWidth)
                .height(TypographyTokens.teaserTypeListImageHeight),
        ) {
            // The same placeholder covers loading, a null url (fallback) and a failed load, so the
            // slot never shows empty. A null contentDescription marks the image as decorative for
            // accessibility. Crop fills the fixed box without letterboxing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image.url)
                    .placeholder(image.placeholder)
                    .fallback(image.placeholder)
                    .error(image.placeholder)
                    .decoderFactory(bd.r_2.b_2())
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            // The live indicator needs both the isLiveVideo flag and the enabled boolean resource.
            // When it shows, the badge is suppressed even if showBadge is true, because both would
            // sit in the top-end corner.
            if (isLiveVideo && booleanResource(R.bool.live_video_indicator_enabled)) {
                LiveIndicator(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            horizontal = TypographyTokens.teaserTypeListLiveIndicatorPaddingHorizontal,
                            vertical = TypographyTokens.teaserTypeListLiveIndicatorPaddingVertical,
                        ),
                    LiveIndicatorType.Small,
                )
            } else if (showBadge) {
                TeaserBadge(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            horizontal = TypographyTokens.teaserTypeListBadgePaddingHorizontal,
                            vertical = TypographyTokens.teaserTypeListBadgePaddingVertical,
                        ),
                    type = TeaserBadgeType.Small,
                )
            }
            // The highlighted flag is derived from the style by equality rather than passed
            // separately. The labels therefore follow whichever style the caller picked.
            TeaserImageLabels(
                Modifier.align(Alignment.BottomStart),
                imageLabel,
                isLiveVideo,
                style == TeaserTypeListStyle.Highlighted,
                isPremium,
                isSelriTia,
                mediaCount,
                selriTiaIndicator,
            )
            if (showPlayButton) {
                // Uses the same two-part condition as the live indicator above. A live video with
                // the resource disabled still gets the default play button.
                val playButtonType = if (isLiveVideo && booleanResource(R.bool.live_video_indicator_enabled)) {
                    PlayButtonType.Live
                } else {
                    PlayButtonType.Default
                }
                PlayButton(Modifier.align(Alignment.Center), playButtonType, PlayButtonSize.Small)
            }
        }
        // fillMaxSize takes the width left after the fixed image and the row spacing. The Box lets
        // the list position overlay the column in its bottom-end corner.
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Example: with location "Amsterdam", or a price, or the WithAuthor style, the
                // title gets 3 lines. With none of these it gets 4, leaving room that the metadata
                // line would otherwise take.
                Text(
                    text = transformText(title, TypographyTokens.teaserTypeListTitleTextTransform),
                    maxLines = if (teaserMetaDataHasLocationOrAuthorOrPrice) 3 else 4,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(
                            if (inverse) R.color.teaserTypeListTitleTextColorInverseDefault
                            else R.color.teaserTypeListTitleTextColorDefault
                        ),
                        fontFamily = resolveFontFamily(style.titleFontFamily),
                        fontSize = TypographyTokens.teaserTypeListTitleFontSize,
                        fontWeight = resolveFontWeight(style.titleFontWeight),
                        lineHeight = resolveLineHeight(
                            TypographyTokens.teaserTypeListTitleLineHeight,
                            TypographyTokens.teaserTypeListTitleFontSize
                        ),
                    ),
                )

                // Only null skips this block. An empty intro string still adds the spacer and an
                // empty Text.
                intro?.let {
                    Spacer(Modifier.height(TypographyTokens.teaserTypeListIntroSpacing))
                    Text(
                        text = transformText(it, TypographyTokens.teaserTypeListIntroTextTransform),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorResource(R.color.teaserTypeListIntroTextColor),
                            fontFamily = resolveFontFamily(style.introFontFamily),
                            fontSize = TypographyTokens.teaserTypeListIntroFontSize,
                            fontWeight = resolveFontWeight(style.introFontWeight),
                            lineHeight = resolveLineHeight(
                                TypographyTokens.teaserTypeListIntroLineHeight,
                                TypographyTokens.teaserTypeListIntroFontSize
                            ),
                        ),
                    )
                }

                // Absorbs all leftover column height, so whatever metadata is chosen below sits at
                // the bottom, aligned with the row's bottom edge.
                Spacer(Modifier.weight(1f))

                // Only the first matching branch renders. A WithAuthor style hides location,
                // byline, section and price even when they are supplied, and a section hides the
                // price.
                if (style is TeaserTypeListStyle.WithAuthor) {
                    articleAuthor()
                } else if (!location.isNullOrEmpty() || !byline.isNullOrEmpty()) {
                    // Location and byline share one row when both are present, each ellipsized to
                    // one line. When only one is present, that one appears alone.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(TypographyTokens.teaserTypeListMetadataSpacing),
                    ) {
                        // Checked again inside the row because the outer condition is true when
                        // either field is non-empty.
                        if (!location.isNullOrEmpty()) {
                            Text(
                                text = transformText(location, TypographyTokens.teaserTypeListLocationTextTransform),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(
                                        if (inverse) R.color.teaserTypeListLocationTextInverseColor
                                        else R.color.teaserTypeListLocationTextColor
                                    ),
                                    fontFamily = resolveFontFamily(TypographyTokens.teaserTypeListLocationFontFamily),
                                    fontSize = TypographyTokens.teaserTypeListLocationFontSize,
                                    fontWeight = resolveFontWeight(TypographyTokens.teaserTypeListLocationFontWeight),
                                    lineHeight = resolveLineHeight(
                                        TypographyTokens.teaserTypeListLocationLineHeight,
                                        TypographyTokens.teaserTypeListLocationFontSize
                                    ),
                                ),
                            )
                        }
                        if (!byline.isNullOrEmpty()) {
                            Text(
                                text = transformText(byline, TypographyTokens.teaserTypeListBylineTextTransform),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(
                                        if (inverse) R.color.teaserTypeListLocationTextInverseColor
                                        else R.color.teaserTypeListLocationTextColor
                                    ),
                                    fontFamily = resolveFontFamily(TypographyTokens.teaserTypeListBylineFontFamily),
                                    fontSize = TypographyTokens.teaserTypeListBylineFontSize,
                                    fontWeight = resolveFontWeight(TypographyTokens.teaserTypeListBylineFontWeight),
                                    lineHeight = resolveLineHeight(
                                        TypographyTokens.teaserTypeListBylineLineHeight,
                                        TypographyTokens.teaserTypeListBylineLineHeightBase
                                    ),
                                ),
                            )
                        }
                    }
                } else if (!section.isNullOrEmpty()) {
                    // Reached only when location and byline are both null or empty and the style
                    // is not WithAuthor.
                    Text(
                        text = transformText(section, TypographyTokens.teaserTypeListSectionTextTransform),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(
                                if (inverse) R.color.teaserTypeListSectionTextInverseColor
                                else R.color.teaserTypeListSectionTextColor
                            ),
                            fontFamily = resolveFontFamily(TypographyTokens.teaserTypeListSectionFontFamily),
                            fontSize = TypographyTokens.teaserTypeListSectionFontSize,
                            fontWeight = resolveFontWeight(TypographyTokens.teaserTypeListSectionFontWeight),
                            lineHeight = resolveLineHeight(
                                TypographyTokens.teaserTypeListSectionLineHeight,
                                TypographyTokens.teaserTypeListSectionFontSize
                            ),
                        ),
                    )
                } else if (priceInfo != null) {
                    // The original price goes in as the prefix, so it appears struck through
                    // before the current price. A null original price shows the price alone.
                    priceText(priceInfo.price, priceInfo.originalPrice, inverse)
                }
            }

            // Any non-null value is printed as is, including 0 or a negative number. It is aligned
            // to the bottom-end of the Box rather than placed in the Column, so it can overlap the
            // end of the metadata line.
            listPosition?.let { position ->
                Text(
                    text = position.toString(),
                    modifier = Modifier.align(Alignment.BottomEnd),
                    style = TextStyle(
                        color = colorResource(
                            if (inverse) R.color.teaserTypeListListPositionTextInverseColor
                            else R.color.teaserTypeListListPositionTextColor
                        ),
                        fontFamily = resolveFontFamily(TypographyTokens.teaserTypeListListPositionFontFamily),
                        fontSize = TypographyTokens.teaserTypeListListPositionFontSize,
                        fontWeight = resolveFontWeight(TypographyTokens.teaserTypeListListPositionFontWeight),
                        lineHeight = resolveLineHeight(
                            TypographyTokens.teaserTypeListListPositionLineHeight,
                            TypographyTokens.teaserTypeListListPositionLineHeightBase
                        ),
                    ),
                )
            }
        }
    }
}
