/*
 * Holds the resolved theme parts for one mode. Only code in this module can build it, through the
 * internal constructor, which ThemeDataFactory calls. The public fields are readable by any
 * caller, while cta, dialog, divider and dynamicBundle are visible only inside the module.
 * homeFeatured, detailPage and bundlePage are typed as Page, and the factory passes them the same
 * instance, so changing one page's dimensions in the factory changes all three.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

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
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.PageDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** Everything the destination's screens draw with, resolved from one light or dark theme. */
class ThemeData internal constructor(
    val material: MaterialThemeData,
    val toolbar: ToolbarThemeData,
    val tabs: TabsThemeData,
    val section: SectionThemeData,
    val gameItem: GameItemThemeData,
    val gameState: GameStateThemeData,
    val skeleton: SkeletonThemeData,
    val spotlight: SpotlightThemeData,
    val coachMark: CoachMarkThemeData,
    val carouselChips: CarouselChipsThemeData,
    val push: PushThemeData,
    val homeNewsItems: HomeNewsItemsThemeData,
    val homeRecentlyPlayed: HomeRecentlyPlayedThemeData,
    val homeGameBundles: ShortBundles,
    val homeFeatured: Page,
    val homePlaylists: HomePlaylistsThemeData,
    val detailPage: Page,
    val bundlePage: Page,
    internal val cta: CtaThemeData,
    internal val dialog: DialogThemeData,
    internal val divider: DividerThemeData,
    internal val dynamicBundle: DynamicBundleThemeData,
) {
    /**
     * Wraps the page dimensions. The factory builds a single instance from
     * HomePageScreenSizeDimensionProvider and shares it with the featured, detail and bundle
     * pages.
     */
    data class Page(val dimensions: PageDimensionsThemeData)

    /**
     * Wraps the home bundles row's width fraction and horizontal padding, which come from the
     * screen-size provider and not from the host theme.
     */
    data class ShortBundles(val dimensions: HomeShortBundlesDimensionsThemeData)
}
