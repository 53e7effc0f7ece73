/*
 * Creates the ColorFactory that the theme data definitions in this package pull from the scope. It
 * is built from an Android Context taken from Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import android.content.Context
import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ColorFactoryDefinition : Function2<Scope, ParametersHolder, ColorFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ColorFactory {
        // A Context must be resolvable in this scope before any ColorFactory, or any theme factory
        // that needs one, can be created.
        val context = scope.get<Context>()
        return ColorFactory(context)
    }
}
