/*
 * Draws a standard teaser card as one vertical stack: an image area on top, a text detail area
 * beneath it, and an optional divider at the bottom. The image area is a Box that layers the
 * remotely loaded picture, an optional centered indicator, at most one top-end badge and the
 * bottom-start labels, and later children draw over earlier ones. The detail area shows the title
 * and the location only when they are non-null. The isInverseColor flag switches the background,
 * title, location and divider colors together. Paddings and most typography come from
 * TypographyTokens2, while the title's font size and line height come from the given style.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import design.R
import app.design.TypographyTokens2
import teaser.TeaserImage
import teaser.TeaserLabels
import typography.fontFamilyResource
import typography.fontWeightResource
import typography.formatText
import typography.resolveLineHeight

@Composable
fun TeaserTypeStandard(
    modifier: Modifier = Modifier,
    style: TeaserTitleStyle = TeaserTitleStyle.Default,
    image: TeaserImage,
    title: String?,
    isFeatured: Boolean,
    count: Int?,
    isHighlighted: Boolean,
    isLive: Boolean,
    location: String?,
    showPlayIcon: Boolean,
    showIndicator: Boolean,
    duration: String?,
    isNew: Boolean,
    maxLines: Int = when (style) {
        // The default is computed from the style argument, so a Large teaser gets five title lines
        // and every other style three, unless the caller passes maxLines explicitly.
        TeaserTitleStyle.Large -> 5
        else -> 3
    },
    isInverseColor: Boolean = false,
    showBorder: Boolean,
    aspectRatio: Float? = null,
    selriTiaIndicator: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // With no aspectRatio the box is 16:9. Because matchHeightConstraintsFirst is true, a
        // bounded incoming height is tried first to size the box. In a vertically scrolling list
        // the height is unbounded, so the width decides: a 360dp-wide column gives a 202.5dp-high
        // box.
        Box(
            modifier = Modifier
                .aspectRatio(
                    ratio = aspectRatio ?: (16f / 9f),
                    matchHeightConstraintsFirst = true,
                )
                .fillMaxWidth(),
        ) {
            // The placeholder drawable is used for loading, fallback and error alike, so the area
            // shows the same image while loading, when the url is null, or when the request fails.
            // Crop fills the whole box and trims whatever overflows, and the null
            // contentDescription marks the picture as decorative.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image.url)
                    .placeholder(image.placeholder)
                    .fallback(image.placeholder)
                    .error(image.placeholder)
                    .decoderFactory(bd.r_2.b_2())
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // When shown, the indicator is always centered and Regular in size, and only its shape
            // depends on isLive.
            if (showIndicator) {
                when {
                    isLive -> {
                        TeaserIndicator(
                            modifier = Modifier.align(alignment = Alignment.Center),
                            shape = IndicatorShape.Live,
                            size = IndicatorSize.Regular,
                        )
                    }

                    else -> {
                        TeaserIndicator(
                            modifier = Modifier.align(alignment = Alignment.Center),
                            shape = IndicatorShape.Default,
                            size = IndicatorSize.Regular,
                        )
                    }
                }
            }
            when {
                // The live badge needs both isLive and the enabled resource flag. If the flag is
                // false, a live teaser falls through to the showPlayIcon branch. Both badges sit
                // at TopEnd, and this when ensures that at most one of them is drawn there.
                isLive && booleanResource(id = R.bool.live_video_indicator_enabled) -> {
                    LiveVideoIndicator(
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .padding(
                                horizontal = TypographyTokens2.liveIndicatorPaddingHorizontal,
                                vertical = TypographyTokens2.liveIndicatorPaddingVertical,
                            ),
                        size = LiveVideoIndicatorSize.Regular,
                    )
                }

                showPlayIcon -> {
                    PlayIcon(
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .padding(
                                horizontal = TypographyTokens2.playIconPaddingHorizontal,
                                vertical = TypographyTokens2.playIconPaddingVertical,
                            ),
                        size = PlayIconSize.Regular,
                    )
                }

                else -> {}
            }
            // The labels are drawn last inside the Box, so they sit over the image and the
            // indicator. They receive the same live, featured, new and highlighted flags as the
            // card, the count as commentCount, and the selriTiaIndicator slot unchanged.
            TeaserLabels(
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(
                        horizontal = TypographyTokens2.labelsPaddingHorizontal,
                        vertical = TypographyTokens2.labelsPaddingVertical,
                    ),
                duration = duration,
                isLive = isLive,
                isFeatured = isFeatured,
                isNew = isNew,
                isHighlighted = isHighlighted,
                commentCount = count,
                selriTiaIndicator = selriTiaIndicator,
            )
        }
        // Background comes before padding in the chain, so the color also fills the padded margin,
        // and fillMaxWidth keeps the strip as wide as the image even when the text is short.
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(
                        id = when (isInverseColor) {
                            true -> R.color.teaserTypeStandardDetailColorInverseBackground
                            false -> R.color.teaserTypeStandardDetailColorBackground
                        },
                    ),
                )
                .fillMaxWidth()
                .padding(
                    horizontal = TypographyTokens2.detailPaddingHorizontal,
                    vertical = TypographyTokens2.detailPaddingVertical,
                ),
        ) {
            // A null title removes the Text entirely, so no lines are reserved for it. The text
            // passes through formatText with the title transform, and the line height is resolved
            // from the style's lineHeight against its fontSize.
            title?.let { title ->
                Text(
                    modifier = Modifier.padding(bottom = TypographyTokens2.titlePaddingBottom),
                    text = formatText(title, TypographyTokens2.titleTextTransform),
                    style = TextStyle(
                        color = colorResource(
                            id = when (isInverseColor) {
                                true -> R.color.teaserTypeStandardTitleTextColorInverseDefault
                                false -> R.color.teaserTypeStandardTitleTextColorDefault
                            },
                        ),
                        fontSize = style.fontSize,
                        lineHeight = resolveLineHeight(style.lineHeight, style.fontSize),
                        fontFamily = fontFamilyResource(
                            when (isFeatured) {
                                // isFeatured switches the font family and the font weight
                                // together. Color and size do not depend on it.
                                true -> TypographyTokens2.titleFontFamilyFeatured
                                false -> TypographyTokens2.titleFontFamily
                            },
                        ),
                        fontWeight = fontWeightResource(
                            when (isFeatured) {
                                true -> TypographyTokens2.titleFontWeightFeatured
                                false -> TypographyTokens2.titleFontWeight
                            },
                        ),
                        textAlign = TextAlign.Start,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    // The title always takes exactly maxLines lines
                    minLines = maxLines,
                )
            }
            // The location is limited to one line with an ellipsis, uses only token typography
            // with no style override, and follows isInverseColor only for its color.
            location?.let { location ->
                Text(
                    text = formatText(location, TypographyTokens2.locationTextTransform),
                    style = TextStyle(
                        fontSize = TypographyTokens2.locationFontSize,
                        lineHeight = resolveLineHeight(
                            TypographyTokens2.locationLineHeight,
                            TypographyTokens2.locationFontSize,
                        ),
                        color = colorResource(
                            id = when (isInverseColor) {
                                true -> R.color.teaserTypeStandardLocationTextInverseColor
                                false -> R.color.teaserTypeStandardLocationTextColor
                            },
                        ),
                        fontFamily = fontFamilyResource(TypographyTokens2.locationFontFamily),
                        fontWeight = fontWeightResource(TypographyTokens2.locationFontWeight),
                        textAlign = TextAlign.Start,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // The divider is placed after the detail area, so it forms the bottom edge of the card,
        // and only its color depends on isInverseColor.
        if (showBorder) {
            Divider(
                color = colorResource(
                    id = when (isInverseColor) {
                        true -> R.color.teaserTypeStandardBorderInverseColor
                        false -> R.color.teaserTypeStandardBorderColor
                    },
                ),
                thickness = TypographyTokens2.dividerThickness,
            )
        }
    }
}
