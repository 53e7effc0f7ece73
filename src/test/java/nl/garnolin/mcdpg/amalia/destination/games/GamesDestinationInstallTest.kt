package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.ui.graphics.Color
import app.games.theme.GamesThemeHolder
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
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
    private fun color(id: Int) = Color(RuntimeEnvironment.getApplication().getColor(id))

    @Test
    fun appInstallsTheGamesDestinationWhoseFactoriesStyleItFromTheHostsThemes() {
        val module = koin.get<AmaliaDestinationGamesModule>()
        assertSame(GamesThemeHolder.gamesThemes, module.themes)
        val light = module.themes.lightTheme
        val toolbar = koin.get<ToolbarThemeData.Factory>().create(light.branding, light.typography, light.toolbar, light.feedback)
        assertEquals(color(R.color.mcdpg_light_games_destination_toolbar_color), toolbar.colors.background)
        assertEquals(R.drawable.mcdpg_games_destination_logo, toolbar.icons.logo)
        assertEquals(R.drawable.ic_feedback, toolbar.icons.feedback)
        val dark = module.themes.darkTheme
        val tabs = koin.get<TabsThemeData.Factory>().create(dark.typography, dark.tabs)
        assertEquals(color(R.color.mcdpg_dark_games_destination_text_tab_active), tabs.selected.colors.label)
        assertEquals(color(R.color.mcdpg_dark_games_destination_text_tab_inactive), tabs.default.colors.label)
    }
}
