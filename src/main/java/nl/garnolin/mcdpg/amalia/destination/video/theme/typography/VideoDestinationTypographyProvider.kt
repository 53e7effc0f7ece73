package nl.garnolin.mcdpg.amalia.destination.video.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.VideoDestinationColors
import y2.k_2

/**
 * Builds every text style from two font families and one color set, so a new theme only needs
 * different inputs here.
 */
public object VideoDestinationTypographyProvider {

    public fun create(
        titleFontFamily: FontFamily,
        bodyFontFamily: FontFamily,
        colors: VideoDestinationColors
    ): VideoDestinationTypography {
        // Headings, labels and buttons use titleFontFamily, while running text uses
        // bodyFontFamily. When the line height equals the font size (for example 28.sp on 28.sp),
        // the text is sized for a single tight line.
        return VideoDestinationTypography(
            loadingText = TextStyle(
                color = colors.mutedText,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            pageTitle = TextStyle(
                color = colors.headerText,
                fontSize = 28.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.W860,
                fontFamily = titleFontFamily
            ),
            featuredVideoDescription = TextStyle(
                color = colors.bodyText,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            uiHeroButton = TextStyle(
                color = colors.heroButtonText,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            topNavTitle = TextStyle(
                color = colors.toolbarText,
                fontSize = 22.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            navPillTitle = TextStyle(
                color = colors.navigationPillText,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            bulletLabel = TextStyle(
                color = colors.nowPlayingLabelText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            featuredVideoTitle = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W1000,
                fontFamily = titleFontFamily
            ),
            component_Episode_Title = TextStyle(
                color = colors.titleText,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            component_Episode_Subtitle = TextStyle(
                color = colors.titleText,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily,
                textDecoration = k_2.b.d()
            ),
            component_Episode_Number = TextStyle(
                color = colors.showLabelText,
                fontSize = 10.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            component_Episode_Compact_Title = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            component_Episode_Compact_Subtitle = TextStyle(
                color = colors.titleText,
                fontSize = 18.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            panelTitle = TextStyle(
                color = colors.bodyText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            panelNumber = TextStyle(
                color = colors.bodyText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = bodyFontFamily
            ),
            nowPlayingTitle = TextStyle(
                color = colors.mutedText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            timelineEventTitle = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            timelineEventDescription = TextStyle(
                color = colors.mutedText,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            ),
            component_Panel_Title = TextStyle(
                color = colors.titleText,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = titleFontFamily
            ),
            component_Panel_Label = TextStyle(
                color = colors.mutedText,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = bodyFontFamily
            )
        )
    }

    /**
     * Compose only accepts FontWeight values from 1 to 1000 and throws outside that range, so 860
     * is valid.
     */
    private val extraBold = FontWeight(860)

    /**
     * 1000 is the highest weight FontWeight accepts. Any larger value fails when this object is
     * initialised.
     */
    private val maxBold = FontWeight(1000)

    // Custom weights beyond the predefined FontWeight constants
    private val FontWeight.Companion.W860: FontWeight
        get() = extraBold

    /**
     * These extensions are private, so W860 and W1000 only resolve inside this object. Their
     * backing vals are set during object initialisation, which finishes before create can run.
     */
    private val FontWeight.Companion.W1000: FontWeight
        get() = maxBold
}
