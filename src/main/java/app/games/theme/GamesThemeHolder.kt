/*
 * Assembles fixed styling data for a games section and its game player from Android resource IDs.
 * Each ID is wrapped in AmaliaModuleSettingsColor.Resource or
 * AmaliaModuleSettingsDrawable.Resource, so nothing is resolved against a Context here. Two full
 * GamesDestinationTheme values, one light and one dark, are built as private properties and then
 * paired into the public gamesThemes. A single PlayerTheme is built once and serves as the light
 * player theme, and the dark one is a copy that differs only in its status bar color. The public
 * properties read the private ones, so they sit below them and Kotlin's top-to-bottom initializer
 * order fills them in the right sequence.
 */
package app.games.theme

import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.theme.R as ThemeR

/**
 * As a Kotlin object, its properties are built once, when the object is first accessed, and every
 * caller gets the same instances. All of them are vals holding constructor results, and no member
 * reassigns them. Resources come from two different R classes: the app's R and the theme module's
 * ThemeR, imported under an alias. A name that exists in one does not imply it exists in the
 * other, so any renamed or added resource must be checked against the class it is read from.
 */
object GamesThemeHolder {

    /**
     * Light destination theme. The color mcdpg_light_games_destination_primary_color is reused in
     * many places: the branding color, the tab indicators in both states, the link text, and the
     * background and stroke of the cta primary, dialog accept and spotlight primary buttons. It is
     * also the text and stroke of both secondary buttons, whose background is
     * R.color.transaparant. Every cta, dialog and spotlight button uses cornerRadius 4f with
     * AllCaps, while the touch point button uses 5f. That button has a white background with the
     * touch point background color as its text. The dark theme's version has a transaparant
     * background with white text and stroke.
     */
    private val lightTheme = MCDPGGamesDestinationThemes.GamesDestinationTheme(
        type = MCDPGGamesDestinationThemes.ThemeType.Light,
        branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(branding = R.drawable.mcdpg_games_destination_logo),
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(primary = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color))
        ),
        typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
            title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                ThemeR.font.roboto_medium,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_title)
            ),
            body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                ThemeR.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_body)
            )
        ),
        toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                statusBar = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                toolbar = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_toolbar_color),
                text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            ),
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                R.drawable.ic_arrow_back_black_24dp
            )
        ),
        tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
            inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_tab_inactive),
                indicator = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            ),
            active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_tab_active),
                indicator = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            )
        ),
        buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
            cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                accept = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            )
        ),
        spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(largeCornerRadius = 120, smallCornerRadius = 160)
        ),
        feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                icon = R.drawable.ic_feedback
            )
        ),
        premiumLabels = MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
            icon = R.drawable.ic_premium_label
        ),
        dynamicTouchPoint = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint(
            dynamicBundle = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint.DynamicBundle(
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint.DynamicBundle.Colors(
                    away = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    touch = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_dynamic_touch_point_background),
                    outerBackground = AmaliaModuleSettingsColor.Resource(R.color.white_30p)
                ),
                button = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_dynamic_touch_point_background),
                        stroke = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
                    ),
                    cornerRadius = 5f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            )
        ),
        coachMark = MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark.Colors(
                background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_games_destination_coach_mark),
                text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                icon = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            )
        )
    )

    /**
     * Dark destination theme, built with the same fields as lightTheme. Checked field by field, it
     * differs from the light block in four ways. First, every mcdpg_light_ resource becomes its
     * mcdpg_dark_ counterpart. Second, the toolbar background is R.color.transaparant rather than
     * a toolbar color resource. Third, the tab indicators and link text are ThemeR white rather
     * than the primary color. Fourth, the touch point button uses a transaparant background with
     * white text and stroke. Everything else has the same values as the light block. This covers
     * the logo, fonts, white status bar, back icon, corner radii, AllCaps, spotlight image radii,
     * feedback and premium icons and coach mark colors. A change to any of these must be made in
     * both blocks.
     */
    private val darkTheme = MCDPGGamesDestinationThemes.GamesDestinationTheme(
        type = MCDPGGamesDestinationThemes.ThemeType.Dark,
        branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(branding = R.drawable.mcdpg_games_destination_logo),
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(primary = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color))
        ),
        typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
            title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                ThemeR.font.roboto_medium,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_title)
            ),
            body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                ThemeR.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_body)
            )
        ),
        toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                statusBar = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                toolbar = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            ),
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                R.drawable.ic_arrow_back_black_24dp
            )
        ),
        tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
            inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_tab_inactive),
                indicator = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            ),
            active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_tab_active),
                indicator = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            )
        ),
        buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
            cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                accept = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            )
        ),
        spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        text = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(largeCornerRadius = 120, smallCornerRadius = 160)
        ),
        feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                icon = R.drawable.ic_feedback
            )
        ),
        premiumLabels = MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
            icon = R.drawable.ic_premium_label
        ),
        dynamicTouchPoint = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint(
            dynamicBundle = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint.DynamicBundle(
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.DynamicTouchPoint.DynamicBundle.Colors(
                    away = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    touch = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_dynamic_touch_point_background),
                    outerBackground = AmaliaModuleSettingsColor.Resource(R.color.white_30p)
                ),
                button = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                        stroke = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
                    ),
                    cornerRadius = 5f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            )
        ),
        coachMark = MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark.Colors(
                background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_games_destination_coach_mark),
                text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                icon = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
            )
        )
    )

    /**
     * Player theme used for both modes. Its status bar takes the light games primary color, while
     * the toolbar and status bar divider share R.color.premiumHeaderBackground. The close and
     * share icons come from ThemeR, while the feedback and both premium icons come from the app's
     * R. Unlike the destination buttons, both bottom sheet buttons use radius 5f and
     * Capitalisation.NoTransform rather than AllCaps. The bottom sheet primary button keeps the
     * light primary color in the dark player theme as well, because only statusBar is overridden
     * in playerThemesData.
     */
    private val playerTheme = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
        colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
            statusBar = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
            toolbar = AmaliaModuleSettingsColor.Resource(R.color.premiumHeaderBackground),
            statusBarDivider = AmaliaModuleSettingsColor.Resource(R.color.premiumHeaderBackground),
            icons = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
            error = AmaliaModuleSettingsColor.Resource(ThemeR.color.black),
            premiumIconBorder = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
            score = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
        ),
        icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
            closeIcon = AmaliaModuleSettingsDrawable.Resource(drawableId = ThemeR.drawable.mcdpg_ic_close),
            shareIcon = AmaliaModuleSettingsDrawable.Resource(drawableId = ThemeR.drawable.mcdpg_ic_share),
            feedbackIcon = AmaliaModuleSettingsDrawable.Resource(drawableId = R.drawable.ic_feedback),
            premiumLight = AmaliaModuleSettingsDrawable.Resource(drawableId = R.drawable.ic_article_header_premium_light_mode),
            premiumDark = AmaliaModuleSettingsDrawable.Resource(drawableId = R.drawable.ic_article_header_premium_dark_mode)
        ),
        dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(
            overlayHeight = 64f
        ),
        fonts = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts(
            title = ThemeR.font.roboto_medium,
            description = ThemeR.font.roboto_regular
        ),
        bottomSheet = MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet(
            handleColor = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
            backgroundColor = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_games_destination_bottom_sheet),
            textColor = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
            primary = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button(
                colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                    text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    stroke = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                ),
                radius = 5f,
                capitalisation = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform
            ),
            secondary = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button(
                colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_games_destination_bottom_sheet),
                    text = AmaliaModuleSettingsColor.Resource(ThemeR.color.white),
                    stroke = AmaliaModuleSettingsColor.Resource(ThemeR.color.white)
                ),
                radius = 5f,
                capitalisation = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform
            )
        )
    )

    /**
     * The two themes are passed positionally and have the same type. Their order must therefore
     * match the constructor's parameter order, and the compiler would not report a swap.
     */
    val gamesThemes = MCDPGGamesDestinationThemes(lightTheme, darkTheme)

    /**
     * Derives the dark player theme by copying playerTheme and, inside it, its colors, with only
     * statusBar replaced. Traced through: darkTheme.colors.statusBar becomes
     * mcdpg_dark_games_destination_toolbar_color. The toolbar and statusBarDivider stay
     * premiumHeaderBackground, and icons, error, premiumIconBorder and score keep their light
     * values. The icons, dimens, fonts and bottomSheet groups are the same as playerTheme's.
     * Copying colors, rather than building a new Colors, keeps its other six entries in step with
     * the light theme. The dark destination theme above does not use this toolbar color resource,
     * since its toolbar is transaparant.
     */
    val playerThemesData = MCDPGGameDestinationPlayerThemesData(
        lightTheme = playerTheme,
        darkTheme = playerTheme.copy(
            colors = playerTheme.colors.copy(
                statusBar = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_toolbar_color)
            )
        )
    )
}
