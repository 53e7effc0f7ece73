/*
 * Builds the video destination's set of text styles from two font families and a colour palette.
 * The single create call returns a fresh VideoDestinationTypography each time and gives every role
 * a size, line height, weight and colour. Headings, buttons, pills and labels take the title
 * family, while running text such as bodies, descriptions, dates and the disclaimer takes the body
 * family. Two weights outside Compose's named constants come from private extension properties on
 * FontWeight.Companion, so the style list can use them like the built-in W600 or W400.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.VideoDestinationColors
import androidx.compose.ui.text.style.TextDecoration

/**
 * Holds no state besides the two custom weight values, so create can be called repeatedly with
 * different fonts or palettes.
 */
public object VideoDestinationTypographyProvider {

    /**
     * Several roles read the same palette entry: titleText feeds sectionTitle, sectionSubtitle,
     * sectionLink, videoTileTitle, videoTitle, podcastShowTitle and linkBar, so changing that one
     * colour restyles all seven.
     */
    public fun create(
        titleFontFamily: FontFamily,
        bodyFontFamily: FontFamily,
        colors: VideoDestinationColors
    ): VideoDestinationTypography {
        // Sizes are in sp, so they scale with the user's font size setting. Where lineHeight
        // equals fontSize, as in heroTitle at 28/28 or nowPlaying at 12/12, there is no extra
        // leading, so wrapped text in those styles sits tightly. heroBody at 16/20 leaves 4sp
        // between lines.
        return VideoDestinationTypography(
            heroSuperTitle = TextStyle(
                color = colors.mutedText,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            heroTitle = TextStyle(
                color = colors.headerText,
                fontSize = 28.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.W860,
                fontFamily = titleFontFamily
            ),
            heroBody = TextStyle(
                color = colors.bodyText,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            heroButton = TextStyle(
                color = colors.heroButtonText,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            toolbar = TextStyle(
                color = colors.toolbarText,
                fontSize = 22.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            navigationPill = TextStyle(
                color = colors.navigationPillText,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            nowPlaying = TextStyle(
                color = colors.nowPlayingLabelText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            sectionTitle = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W1000,
                fontFamily = titleFontFamily
            ),
            sectionSubtitle = TextStyle(
                color = colors.titleText,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            sectionLink = TextStyle(
                color = colors.titleText,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily,
                textDecoration = TextDecoration.Underline
            ),
            showLabel = TextStyle(
                color = colors.showLabelText,
                fontSize = 10.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            videoTileTitle = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            videoTitle = TextStyle(
                color = colors.titleText,
                fontSize = 18.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            videoDescription = TextStyle(
                color = colors.bodyText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            videoDuration = TextStyle(
                color = colors.durationLabelText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = bodyFontFamily
            ),
            videoPublicationDate = TextStyle(
                color = colors.mutedText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            podcastShowTitle = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            podcastShowSubtitle = TextStyle(
                color = colors.mutedText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            linkBar = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            disclaimer = TextStyle(
                color = colors.mutedText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            )
        )
    }

    /**
     * Kept as a field so that W860 returns the same instance on every read instead of allocating a
     * new FontWeight. Compose accepts weights from 1 to 1000, and 860 falls between the named W800
     * and W900.
     */
    private val extraBold = FontWeight(860)

    /**
     * 1000 is the top of the range FontWeight accepts. Only sectionTitle uses it, which makes
     * sectionTitle the heaviest style here.
     */
    private val maxBold = FontWeight(1000)

    // Custom weights beyond the predefined FontWeight constants
    private val FontWeight.Companion.W860: FontWeight
        get() = extraBold

    /**
     * The companion extension is private to this object, so W860 and W1000 are not visible to
     * other users of FontWeight. They resolve to the fields above, which are initialised before
     * create can run.
     */
    private val FontWeight.Companion.W1000: FontWeight
        get() = maxBold
}
