/*
 * Builds a complete ThemeData for one GamesDestinationTheme by calling each part's factory with
 * only the theme sections that part needs. The material palette is built first, because spotlight,
 * carousel chips, recently played, dialog and divider take its resolved colours, so those host
 * colours are resolved once and shared. Page and bundle dimensions come from providers whose
 * create takes no theme input, so a light and a dark build get the same sizes. ThemeDataProvider
 * calls create once for each mode and keeps the result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** Builds the ThemeData of one host theme from each part's own factory. */
internal class ThemeDataFactory(
    private val material: MaterialThemeData.Factory,
    private val toolbar: ToolbarThemeData.Factory,
    private val tabs: TabsThemeData.Factory,
    private val section: SectionThemeData.Factory,
    private val gameItem: GameItemThemeData.Factory,
    private val gameState: GameStateThemeData.Factory,
    private val skeleton: SkeletonThemeData.Factory,
    private val spotlight: SpotlightThemeData.Factory,
    private val coachMark: CoachMarkThemeData.Factory,
    private val carouselChips: CarouselChipsThemeData.Factory,
    private val push: PushThemeData.Factory,
    private val homeNewsItems: HomeNewsItemsThemeData.Factory,
    private val homeRecentlyPlayed: HomeRecentlyPlayedThemeData.Factory,
    private val shortBundles: HomeShortBundlesDimensionsThemeData.Factory,
    private val pageDimensions: HomePageScreenSizeDimensionProvider,
    private val cta: CtaThemeData.Factory,
    private val dialog: DialogThemeData.Factory,
    private val divider: DividerThemeData.Factory,
    private val dynamicBundle: DynamicBundleThemeData.Factory,
) {
    /**
     * Builds every part in one pass. An exception from any part's factory propagates out of
     * create, and no ThemeData is returned.
     */
    fun create(theme: GamesDestinationTheme): ThemeData {
        // Must come first, because colors feeds five later parts: spotlight, carouselChips,
        // homeRecentlyPlayed, dialog and divider.
        val materialThemeData = material.create(theme)
        val colors = materialThemeData.colors
        // One Page serves homeFeatured, detailPage and bundlePage. Its width fraction and padding
        // also build the playlists dimensions, so all four stay in step. For example, a
        // widthFraction of 0.5 from the provider gives 0.5 in each of them.
        val page = ThemeData.Page(pageDimensions.create())
        // Most parts take theme.typography. gameState, skeleton and homeRecentlyPlayed also take
        // theme.type, and push gets only theme.push. To add a part, pass its factory in through
        // the constructor and call it here.
        return ThemeData(
            material = materialThemeData,
            toolbar = toolbar.create(theme.branding, theme.typography, theme.toolbar, theme.feedback),
            tabs = tabs.create(theme.typography, theme.tabs),
            section = section.create(theme.typography, theme.buttons.link),
            gameItem = gameItem.create(theme.typography, theme.premiumLabels),
            gameState = gameState.create(theme.type, theme.typography),
            skeleton = skeleton.create(theme.type),
            spotlight = spotlight.create(colors, theme.typography, theme.spotlight),
            coachMark = coachMark.create(theme.coachMark, theme.typography),
            carouselChips = carouselChips.create(colors, theme.typography),
            push = push.create(theme.push),
            homeNewsItems = homeNewsItems.create(theme.branding, theme.typography),
            homeRecentlyPlayed = homeRecentlyPlayed.create(theme.type, colors),
            homeGameBundles = ThemeData.ShortBundles(shortBundles.create()),
            homeFeatured = page,
            homePlaylists = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(page.dimensions.widthFraction, page.dimensions.horizontalPaddingDp)),
            detailPage = page,
            bundlePage = page,
            cta = cta.create(theme.typography, theme.buttons.cta),
            dialog = dialog.create(theme.branding, theme.typography, theme.buttons, theme.feedback, colors),
            divider = divider.create(colors),
            dynamicBundle = dynamicBundle.create(theme.branding, theme.typography, theme.premiumLabels, theme.dynamicTouchPoint.dynamicBundle),
        )
    }
}
