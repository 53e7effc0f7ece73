/*
 * Creates a MediaSessionRequester with no constructor arguments; the scope and ParametersHolder go
 * unused. PlayerManagerFactoryDefinition resolves this binding.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaSessionRequesterDefinition : Function2<Scope, ParametersHolder, MediaSessionRequester> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = MediaSessionRequester()
}
