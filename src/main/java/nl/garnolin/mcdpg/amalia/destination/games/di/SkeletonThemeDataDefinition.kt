/*
 * Supplies Koin with a SkeletonThemeData.Factory. The factory takes no dependencies, so nothing is
 * resolved from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SkeletonThemeDataDefinition : Function2<Scope, ParametersHolder, SkeletonThemeData.Factory> {
    /**
     * Expression body: the return type is inferred from the constructor call and still satisfies
     * the Function2 result type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SkeletonThemeData.Factory()
}
