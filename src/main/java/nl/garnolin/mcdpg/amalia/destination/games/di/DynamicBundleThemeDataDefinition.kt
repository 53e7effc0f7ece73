/*
 * Builds a DynamicBundleThemeData.Factory for Koin by resolving FontFamilyFactory and ColorFactory
 * from the scope. That theme data type lives in the dynamictouchpoint package, not one named after
 * bundles.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DynamicBundleThemeDataDefinition : Function2<Scope, ParametersHolder, DynamicBundleThemeData.Factory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DynamicBundleThemeData.Factory {
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        // The font factory comes before the color factory, matching this constructor. The type
        // checker would reject a swap of these two distinct types.
        return DynamicBundleThemeData.Factory(fontFamilyFactory, colorFactory)
    }
}
