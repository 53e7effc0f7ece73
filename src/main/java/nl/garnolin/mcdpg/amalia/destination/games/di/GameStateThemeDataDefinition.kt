/*
 * Builds a GameStateThemeData.Factory for Koin. Its only dependency is a FontFamilyFactory taken
 * from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameStateThemeDataDefinition : Function2<Scope, ParametersHolder, GameStateThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameStateThemeData.Factory {
        // Nothing is read from parametersHolder, so the result depends only on what the scope
        // holds.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return GameStateThemeData.Factory(fontFamilyFactory)
    }
}
