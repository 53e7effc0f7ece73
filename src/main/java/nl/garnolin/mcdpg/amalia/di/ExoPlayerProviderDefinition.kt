/*
 * Creates an ExoPlayerProvider with no dependencies, ignoring both the scope and the parameters. A
 * new provider results from each invoke.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.player.exo.ExoPlayerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerProviderDefinition : Function2<Scope, ParametersHolder, ExoPlayerProvider> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ExoPlayerProvider()
}
