package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule

/** The theme data for the system's dark mode, each built once from the installed module's themes. */
class ThemeDataProvider internal constructor(
    private val themeDataFactory: ThemeDataFactory,
    private val module: AmaliaDestinationGamesModule,
) {
    private val light by lazy { themeDataFactory.create(module.themes.lightTheme) }
    private val dark by lazy { themeDataFactory.create(module.themes.darkTheme) }

    fun getThemeData(isSystemInDarkTheme: Boolean): ThemeData = if (isSystemInDarkTheme) dark else light
}
