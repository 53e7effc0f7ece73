/*
 * Builds a DialogThemeData.Factory for Koin. It looks up ColorFactory and FontFamilyFactory in the
 * resolving scope and hands both to the constructor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DialogThemeDataDefinition : Function2<Scope, ParametersHolder, DialogThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DialogThemeData.Factory {
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        // The color factory comes first here, unlike the coach mark and tabs definitions. The
        // order follows each Factory's own constructor.
        return DialogThemeData.Factory(colorFactory, fontFamilyFactory)
    }
}
