/*
 * Checks that the games destination module and theme data provider resolved from Koin are styled
 * from the host app's resources. The module's themes must be the GamesThemeHolder themes. The
 * light and dark theme data must carry the host's colours and drawables.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.ui.graphics.Color
import app.games.theme.GamesThemeHolder
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamesDestinationInstallTest {

    private val koin = AmaliaKoinContext.getInstance().requireKoin("test")
    /**
     * Wraps a host colour resource in a Compose Color so that it compares equal with the colours
     * in the theme data.
     */
    private fun color(id: Int) = Color(RuntimeEnvironment.getApplication().getColor(id))

    @Test
    fun appInstallsTheGamesDestinationWhoseFactoriesStyleItFromTheHostsThemes() {
        val module = koin.get<AmaliaDestinationGamesModule>()
        // The module must hold the very same themes object, not an equal copy.
        assertSame(GamesThemeHolder.gamesThemes, module.themes)
        // The destination draws with the theme data of the system's mode, built from the host's light or dark theme.
        val provider = koin.get<ThemeDataProvider>()
        // isSystemInDarkTheme chooses which theme the data is built from, and false gives the
        // light toolbar colour and icons.
        val toolbar = provider.getThemeData(isSystemInDarkTheme = false).toolbar
        assertEquals(color(R.color.mcdpg_light_games_destination_toolbar_color), toolbar.colors.background)
        assertEquals(R.drawable.mcdpg_games_destination_logo, toolbar.icons.logo)
        assertEquals(R.drawable.ic_feedback, toolbar.icons.feedback)
        // The dark variant is checked through its subscribed push icon and the active and inactive
        // tab label colours.
        val dark = provider.getThemeData(isSystemInDarkTheme = true)
        val tabs = dark.tabs
        assertEquals(R.drawable.mcdpg_ic_bell_solid, dark.push.icons.subscribed.icon)
        assertEquals(color(R.color.mcdpg_dark_games_destination_text_tab_active), tabs.selected.colors.label)
        assertEquals(color(R.color.mcdpg_dark_games_destination_text_tab_inactive), tabs.default.colors.label)
    }
}
