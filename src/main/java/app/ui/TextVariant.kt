/*
 * Holds the catalogue of text styles that Text reads. Each object bundles colour resource ids,
 * font tokens, a size and a line-height multiplier, plus link colours for the default, hover and
 * active states and a link-decoration token. All values come from design token objects, and the
 * class holds no logic of its own: Text resolves the strings through FontResolver and the ids
 * through colorResource, and it multiplies the size by the multiplier to get the line height.
 * Within each role, the Primary, Uam and Advertorial variants share text colour, size, line height
 * and decoration, and differ only in font family, font weight and link colours.
 */
package app.ui

import androidx.compose.ui.unit.TextUnit
import app.design.ColorTokens
import app.design.DisclaimerTokens
import app.design.LinkStyleTokens

/**
 * The Int fields are colour resource ids; fontFamily and fontWeight are token strings, not
 * resolved fonts. linkTextDecoration underlines links only when it equals "underline" exactly.
 * lineHeightMultiplier is a factor applied to fontSize, not an absolute height. Because the class
 * is sealed, every variant is one of the objects below.
 */
sealed class TextVariant(
    val color: Int,
    val fontFamily: String,
    val fontWeight: String,
    val fontSize: TextUnit,
    val lineHeightMultiplier: Float,
    val linkDefaultColor: Int,
    val linkHoverColor: Int,
    val linkActiveColor: Int,
    val linkTextDecoration: String,
) {

    /**
     * Article heading with size 7C, line height 7 and decoration 7, which all the article headings
     * share; it uses the B font tokens and the primary link colours.
     */
    object HeadingArticlePrimary : TextVariant(
        color = ColorTokens.textHeadingArticleColor,
        fontFamily = LinkStyleTokens.fontFamily7B,
        fontWeight = LinkStyleTokens.fontWeight7B,
        fontSize = LinkStyleTokens.fontSize7C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight7,
        linkDefaultColor = ColorTokens.textHeadingArticleLinkColorPrimaryDefault,
        linkHoverColor = ColorTokens.textHeadingArticleLinkColorPrimaryHover,
        linkActiveColor = ColorTokens.textHeadingArticleLinkColorPrimaryActive,
        linkTextDecoration = LinkStyleTokens.textDecoration7,
    )

    /**
     * Article body text with size 1C and line height 1, as in every body variant, plus the B font
     * tokens and the primary link colours.
     */
    object ArticleBodyPrimary : TextVariant(
        color = ColorTokens.textBodyArticleColor,
        fontFamily = LinkStyleTokens.fontFamily1B,
        fontWeight = LinkStyleTokens.fontWeight1B,
        fontSize = LinkStyleTokens.fontSize1C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight1,
        linkDefaultColor = ColorTokens.textBodyArticleLinkColorPrimaryDefault,
        linkHoverColor = ColorTokens.textBodyArticleLinkColorPrimaryHover,
        linkActiveColor = ColorTokens.textBodyArticleLinkColorPrimaryActive,
        linkTextDecoration = LinkStyleTokens.textDecoration1,
    )

    /**
     * Fourth-level heading with size 6C and line height 6; its font comes from the B tokens and
     * its links use the primary colours.
     */
    object Heading4Primary : TextVariant(
        color = ColorTokens.textHeading4Color,
        fontFamily = LinkStyleTokens.fontFamily6B,
        fontWeight = LinkStyleTokens.fontWeight6B,
        fontSize = LinkStyleTokens.fontSize6C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight6,
        linkDefaultColor = ColorTokens.textHeading4LinkColorPrimaryDefault,
        linkHoverColor = ColorTokens.textHeading4LinkColorPrimaryHover,
        linkActiveColor = ColorTokens.textHeading4LinkColorPrimaryActive,
        linkTextDecoration = LinkStyleTokens.textDecoration6,
    )

    /**
     * Has the same text colour, size, line height and decoration as HeadingArticlePrimary; only
     * the C font tokens and the Uam link colours differ.
     */
    object HeadingArticleUam : TextVariant(
        color = ColorTokens.textHeadingArticleColor,
        fontFamily = LinkStyleTokens.fontFamily7C,
        fontWeight = LinkStyleTokens.fontWeight7C,
        fontSize = LinkStyleTokens.fontSize7C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight7,
        linkDefaultColor = ColorTokens.textHeadingArticleLinkColorUamDefault,
        linkHoverColor = ColorTokens.textHeadingArticleLinkColorUamHover,
        linkActiveColor = ColorTokens.textHeadingArticleLinkColorUamActive,
        linkTextDecoration = LinkStyleTokens.textDecoration7,
    )

    /**
     * Differs from ArticleBodyPrimary only in its C font tokens and its Uam link colours.
     */
    object ArticleBodyUam : TextVariant(
        color = ColorTokens.textBodyArticleColor,
        fontFamily = LinkStyleTokens.fontFamily1C,
        fontWeight = LinkStyleTokens.fontWeight1C,
        fontSize = LinkStyleTokens.fontSize1C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight1,
        linkDefaultColor = ColorTokens.textBodyArticleLinkColorUamDefault,
        linkHoverColor = ColorTokens.textBodyArticleLinkColorUamHover,
        linkActiveColor = ColorTokens.textBodyArticleLinkColorUamActive,
        linkTextDecoration = LinkStyleTokens.textDecoration1,
    )

    /**
     * Matches Heading4Primary except for the C font tokens and the Uam link colours.
     */
    object Heading4Uam : TextVariant(
        color = ColorTokens.textHeading4Color,
        fontFamily = LinkStyleTokens.fontFamily6C,
        fontWeight = LinkStyleTokens.fontWeight6C,
        fontSize = LinkStyleTokens.fontSize6C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight6,
        linkDefaultColor = ColorTokens.textHeading4LinkColorUamDefault,
        linkHoverColor = ColorTokens.textHeading4LinkColorUamHover,
        linkActiveColor = ColorTokens.textHeading4LinkColorUamActive,
        linkTextDecoration = LinkStyleTokens.textDecoration6,
    )

    /**
     * Article heading with the A font tokens and the Advertorial link colours; its size, line
     * height and decoration match the other article headings.
     */
    object HeadingArticleAdvertorial : TextVariant(
        color = ColorTokens.textHeadingArticleColor,
        fontFamily = LinkStyleTokens.fontFamily7A,
        fontWeight = LinkStyleTokens.fontWeight7A,
        fontSize = LinkStyleTokens.fontSize7C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight7,
        linkDefaultColor = ColorTokens.textHeadingArticleLinkColorAdvertorialDefault,
        linkHoverColor = ColorTokens.textHeadingArticleLinkColorAdvertorialHover,
        linkActiveColor = ColorTokens.textHeadingArticleLinkColorAdvertorialActive,
        linkTextDecoration = LinkStyleTokens.textDecoration7,
    )

    /**
     * Body text with the A font tokens and the Advertorial link colours; otherwise it is the same
     * as ArticleBodyPrimary.
     */
    object ArticleBodyAdvertorial : TextVariant(
        color = ColorTokens.textBodyArticleColor,
        fontFamily = LinkStyleTokens.fontFamily1A,
        fontWeight = LinkStyleTokens.fontWeight1A,
        fontSize = LinkStyleTokens.fontSize1C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight1,
        linkDefaultColor = ColorTokens.textBodyArticleLinkColorAdvertorialDefault,
        linkHoverColor = ColorTokens.textBodyArticleLinkColorAdvertorialHover,
        linkActiveColor = ColorTokens.textBodyArticleLinkColorAdvertorialActive,
        linkTextDecoration = LinkStyleTokens.textDecoration1,
    )

    /**
     * Fourth-level heading with the A font tokens and the Advertorial link colours; otherwise it
     * is the same as Heading4Primary.
     */
    object Heading4Advertorial : TextVariant(
        color = ColorTokens.textHeading4Color,
        fontFamily = LinkStyleTokens.fontFamily6A,
        fontWeight = LinkStyleTokens.fontWeight6A,
        fontSize = LinkStyleTokens.fontSize6C,
        lineHeightMultiplier = LinkStyleTokens.lineHeight6,
        linkDefaultColor = ColorTokens.textHeading4LinkColorAdvertorialDefault,
        linkHoverColor = ColorTokens.textHeading4LinkColorAdvertorialHover,
        linkActiveColor = ColorTokens.textHeading4LinkColorAdvertorialActive,
        linkTextDecoration = LinkStyleTokens.textDecoration6,
    )

    /**
     * Takes every typographic value from DisclaimerTokens instead of LinkStyleTokens, paired with
     * the disclaimer description colour and the Uam disclaimer link colours; no Primary or
     * Advertorial disclaimer exists among these objects.
     */
    object DisclaimerUam : TextVariant(
        color = ColorTokens.articleDisclaimerDescriptionTextColor,
        fontFamily = DisclaimerTokens.fontFamily,
        fontWeight = DisclaimerTokens.fontWeight,
        fontSize = DisclaimerTokens.fontSize,
        lineHeightMultiplier = DisclaimerTokens.lineHeight,
        linkDefaultColor = ColorTokens.articleDisclaimerDescriptionTextLinkColorUamDefault,
        linkHoverColor = ColorTokens.articleDisclaimerDescriptionTextLinkColorUamHover,
        linkActiveColor = ColorTokens.articleDisclaimerDescriptionTextLinkColorUamActive,
        linkTextDecoration = DisclaimerTokens.textDecoration,
    )
}
