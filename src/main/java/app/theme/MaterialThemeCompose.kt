/*
 * Builds the app's Material 2 theme from colour resources and exposes shared colours, text styles
 * and switch colours for Compose screens. MaterialThemeCompose picks dark or light defaults,
 * overrides three colour slots from resources, and wraps the caller's content so selection handles
 * and highlights use the brand colour. The other properties and functions are composable because
 * colorResource reads the current context and configuration. As a result, each one returns fresh
 * values resolved for the current night mode.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.theme.R as AmaliaR

@Composable
fun MaterialThemeCompose(content: @Composable () -> Unit) {

    // Both branches pass the same resource IDs, so the branches differ only in the library
    // defaults for the slots not set here, such as surface, error and the on-colours. The three
    // overridden colours change with night mode only if the resources themselves have
    // night-qualified values.
    val themeColors = if (isSystemInDarkTheme()) {
        darkColors(
            primary = colorResource(id = R.color.primaryColor),
            primaryVariant = colorResource(id = R.color.primaryDarkColor),
            background = colorResource(id = R.color.primaryBackgroundColor)
        )
    } else {
        lightColors(
            primary = colorResource(id = R.color.primaryColor),
            primaryVariant = colorResource(id = R.color.primaryDarkColor),
            background = colorResource(id = R.color.primaryBackgroundColor)
        )
    }

    // The Material 2 theme is named in full because the Material 3 SwitchColors is also imported.
    // Typography() applies the library's default type scale, not ThemeFonts.
    androidx.compose.material.MaterialTheme(
        colors = themeColors,
        typography = Typography(),
        content = {
            CompositionLocalProvider(
                LocalTextSelectionColors provides brandedTextSelectionColors()
            ) {
                // Content must run inside the provider so that any selectable or editable text
                // under this theme picks up the branded selection colours instead of the default
                // ones.
                content.invoke()
            }
        }
    )
}

@Composable
private fun brandedTextSelectionColors(): TextSelectionColors {
    // brandColor ignores its Colors receiver and reads the resource directly, so this value does
    // not depend on themeColors.
    val backgroundColor = androidx.compose.material.MaterialTheme.colors.brandColor

    // The handle uses the opaque brand colour, while the highlight behind selected text uses the
    // same colour at 40% opacity so the text stays readable.
    return TextSelectionColors(
        handleColor = backgroundColor,
        backgroundColor = backgroundColor.copy(alpha = 0.4f),
    )
}

/**
 * None of these Colors extensions read their receiver; any Colors instance returns the same
 * resource colour, which makes them namespaced lookups rather than theme slots.
 */
val Colors.primaryToolbarBackgroundColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.headerColor)
    }

val Colors.brandColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.brandColor)
    }

val Colors.regionToolbarBackgroundColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.region_toolbar_bg_color)
    }

/**
 * Resolves the same resource passed as background in MaterialThemeCompose, so it matches
 * MaterialTheme.colors.background under this theme.
 */
val Colors.primaryBackgroundColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.primaryBackgroundColor)
    }

val Colors.primaryTextColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.primaryTextColor)
    }

/**
 * A new TextStyle is built on every read because the getter is composable and recomputes from
 * resources.
 */
val buttonStyle: TextStyle
    @Composable
    get() {
        return TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(ThemeFonts.bold())
        )
    }

/**
 * Not composable, so it can be called outside composition. It returns the raw Typeface, which
 * callers must wrap in FontFamily for use in a TextStyle.
 */
fun fontFamily(): Typeface {
    return ThemeFonts.regular()
}



/**
 * With the default Color.Unspecified, the style carries no colour of its own and the text
 * composable falls back to its content colour. The Typeface argument is wrapped into a FontFamily
 * for each call.
 */
@Composable
fun teaserLabelTextStyle(
    color: Color = Color.Unspecified,
    fontFamily: Typeface = ThemeFonts.regular(),
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null
): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontFamily = FontFamily(fontFamily),
        textDecoration = textDecoration,
        textAlign = TextAlign.Start
    )
}

@Composable
fun toolbarTitleTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.primaryTitleColor),
        fontSize = 22.sp,
        fontFamily = FontFamily(ThemeFonts.regular()),
        textAlign = TextAlign.Center
    )
}

@Composable
fun toolbarLabelTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.primaryTitleColor),
        fontSize = 14.sp,
        fontFamily = FontFamily(ThemeFonts.label()),
        textAlign = TextAlign.Start
    )
}

@Composable
fun localNewsTitleTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.local_news_primary_text_color),
        fontSize = 18.sp,
        fontFamily = FontFamily(ThemeFonts.regular()),
        textAlign = TextAlign.Start
    )
}

/**
 * No textAlign is set, so alignment stays unspecified and follows the surrounding text defaults.
 */
@Composable
fun localNewsSecondaryTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.local_news_secondary_text_color),
        fontSize = 12.sp,
        fontFamily = FontFamily(ThemeFonts.regular())
    )
}

@Composable
fun compactTeaserTitleTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.compact_article_text_color),
        fontSize = 16.sp,
        fontFamily = FontFamily(ThemeFonts.regular()),
        textAlign = TextAlign.Start
    )
}

@Composable
fun defaultTitleTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.primaryTextColor),
        fontSize = 16.sp,
        fontFamily = FontFamily(ThemeFonts.regular()),
        textAlign = TextAlign.Start
    )
}

/**
 * Uses the white colour from the aliased library R rather than the app's own resources, so it does
 * not follow the app's colour resources.
 */
val regionPromotionTitle: TextStyle
    @Composable
    get() {
        return TextStyle(
            color = colorResource(id = AmaliaR.color.white),
            fontSize = 16.sp,
            fontFamily = FontFamily(ThemeFonts.heavy()),
            textAlign = TextAlign.Start
        )
    }

/**
 * Disabled slots repeat the enabled colours, so a disabled switch looks the same as an enabled
 * one. Border and icon colours equal the track colour, so for example a checked switch shows one
 * continuous checked-track colour behind a white thumb.
 */
val switchColorsDefault: SwitchColors
    @Composable
    get() {
        return SwitchColors(
            checkedThumbColor = colorResource(id = AmaliaR.color.white),
            disabledCheckedThumbColor = colorResource(id = AmaliaR.color.white),
            uncheckedThumbColor = colorResource(id = AmaliaR.color.white),
            disabledUncheckedThumbColor = colorResource(id = AmaliaR.color.white),
            checkedBorderColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            disabledCheckedBorderColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            uncheckedBorderColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
            disabledUncheckedBorderColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
            checkedTrackColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            disabledCheckedTrackColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            uncheckedTrackColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
            disabledUncheckedTrackColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
            checkedIconColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            disabledCheckedIconColor = colorResource(id = R.color.listItemSwitchTrackColorChecked),
            uncheckedIconColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
            disabledUncheckedIconColor = colorResource(id = R.color.listItemSwitchTrackColorUnchecked),
        )
    }

val articleDetailHeader: TextStyle
    @Composable
    get() {
        return TextStyle(
            color = colorResource(R.color.primaryTextColor),
            fontSize = 19.sp,
            fontFamily = FontFamily(ThemeFonts.medium()),
            textAlign = TextAlign.Start
        )
    }

/**
 * No fontFamily is set, so this caption uses the default font rather than a ThemeFonts typeface.
 */
val articleDetailMetaCaption: TextStyle
    @Composable
    get() {
        return TextStyle(
            color = colorResource(R.color.darkGrey),
            fontSize = 12.sp,
            textAlign = TextAlign.Start
        )
    }
