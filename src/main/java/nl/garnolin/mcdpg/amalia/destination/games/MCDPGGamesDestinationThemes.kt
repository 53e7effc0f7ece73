/*
 * Describes each theme as a tree of immutable data classes, one per area of the games screens,
 * holding colours as AmaliaModuleSettingsColor and images and fonts as resource ids. Most computed
 * getters are aliases that return a stored property under a second name. They store nothing
 * themselves, so every alias always follows the value it reads.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * The games destination's light and dark theme, handed in by the host app. The theme data
 * factories read some values under the names of their own layer, given here beside the host's.
 * The push bell icons default to the app's bell drawables in the brand colour.
 */
data class MCDPGGamesDestinationThemes(
    val lightTheme: GamesDestinationTheme,
    val darkTheme: GamesDestinationTheme,
) {
    /**
     * Marks which of the two themes a GamesDestinationTheme is.
     */
    enum class ThemeType { Light, Dark }

    /**
     * The push default reads branding and typography, which is allowed only because Kotlin lets a
     * default refer to parameters declared before it. Moving push above them would not compile.
     */
    data class GamesDestinationTheme(
        val type: ThemeType,
        val branding: Branding,
        val typography: Typography,
        val toolbar: Toolbar,
        val tabs: Tabs,
        val buttons: Buttons,
        val spotlight: Spotlight,
        val feedback: Feedback,
        val premiumLabels: PremiumLabels,
        val dynamicTouchPoint: DynamicTouchPoint,
        val coachMark: CoachMark,
        val push: Push = Push(
            Push.Icons(
                subscribed = Push.Icon(R.drawable.mcdpg_ic_bell_solid, branding.colors.primary),
                unsubscribed = Push.Icon(R.drawable.mcdpg_ic_bell_outline, typography.title.color),
            ),
        ),
    ) {
        data class Branding(val icons: Icons, val colors: Colors) {
            /**
             * The branding drawable may be null, and logo is then null as well.
             */
            data class Icons(@DrawableRes val branding: Int?) {
                val logo: Int? get() = branding
            }
            data class Colors(val primary: AmaliaModuleSettingsColor)
        }

        data class Typography(val title: Entry, val body: Entry) {
            data class Entry(@FontRes val font: Int?, val color: AmaliaModuleSettingsColor)
        }

        /**
         * The toolbar's colours and its navigation icon.
         */
        data class Toolbar(val colors: Colors, val icons: Icons) {
            data class Colors(
                val statusBar: AmaliaModuleSettingsColor,
                val toolbar: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
            ) {
                /**
                 * Title and icon both return the text colour, so they can never differ from each
                 * other.
                 */
                val title get() = text
                val icon get() = text
                /**
                 * Returns the toolbar colour, not the status bar colour.
                 */
                val background get() = toolbar
            }
            data class Icons(@DrawableRes val navigation: Int)
        }

        data class Tabs(val inactive: TabColors, val active: TabColors) {
            /**
             * Each tab state has its own text and indicator colour, which label and underline
             * return.
             */
            data class TabColors(val text: AmaliaModuleSettingsColor, val indicator: AmaliaModuleSettingsColor) {
                val label get() = text
                val underline get() = indicator
            }
        }

        /**
         * One button style with its colours, a float corner radius and whether its label is set in
         * capitals or left as written.
         */
        data class Button(val colors: Colors, val cornerRadius: Float, val capitalisation: Capitalisation) {
            enum class Capitalisation { AllCaps, NoTransform }
            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
                val stroke: AmaliaModuleSettingsColor,
            ) {
                /**
                 * Label returns the text colour and border returns the stroke colour.
                 */
                val label get() = text
                val border get() = stroke
            }
        }

        data class Buttons(val cta: Cta, val dialog: Dialog, val link: Link) {
            data class Cta(val primary: Button, val secondary: Button)
            /**
             * The dialog has only an accept button, and primary returns that same button.
             */
            data class Dialog(val accept: Button) {
                val primary get() = accept
            }
            /**
             * The link style has only a text colour, which color returns.
             */
            data class Link(val text: AmaliaModuleSettingsColor) {
                val color get() = text
            }
        }

        /**
         * The spotlight's own buttons and two corner radii for its images.
         */
        data class Spotlight(val buttons: Buttons, val image: Image) {
            data class Buttons(val primary: Button, val secondary: Button)
            data class Image(val largeCornerRadius: Int, val smallCornerRadius: Int) {
                /**
                 * Under the factories' names, sizeDp returns the small corner radius and
                 * largeSizeDp the large one.
                 */
                val sizeDp get() = smallCornerRadius
                val largeSizeDp get() = largeCornerRadius
            }
        }

        data class Feedback(val icons: Icons) {
            /**
             * The single feedback drawable, which feedback returns.
             */
            data class Icons(@DrawableRes val icon: Int) {
                val feedback get() = icon
            }
        }

        /**
         * One drawable, returned as gameListItem.
         */
        data class PremiumLabels(@DrawableRes val icon: Int) {
            val gameListItem get() = icon
        }

        data class DynamicTouchPoint(val dynamicBundle: DynamicBundle) {
            data class DynamicBundle(val colors: Colors, val button: Button) {
                /**
                 * Of the four colours, background is the only one with no alias.
                 */
                data class Colors(
                    val away: AmaliaModuleSettingsColor,
                    val touch: AmaliaModuleSettingsColor,
                    val background: AmaliaModuleSettingsColor,
                    val outerBackground: AmaliaModuleSettingsColor,
                ) {
                    /**
                     * Icon returns away, text returns touch and divider returns outerBackground.
                     */
                    val icon get() = away
                    val text get() = touch
                    val divider get() = outerBackground
                }
            }
        }

        /**
         * Holds the bell icons for the subscribed and unsubscribed states.
         */
        data class Push(val icons: Icons) {
            data class Icons(val subscribed: Icon, val unsubscribed: Icon)
            /**
             * Pairs a drawable with the colour it is shown in.
             */
            data class Icon(@DrawableRes val drawable: Int, val color: AmaliaModuleSettingsColor)
        }

        /**
         * The coach mark's background, text and icon colours, with no aliases.
         */
        data class CoachMark(val colors: Colors) {
            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )
        }
    }
}
