/*
 * Creates an AmaliaPlaybackbackPermissionStateHolder with no arguments, ignoring scope and
 * parameters. PlayerManagerFactoryDefinition resolves it from the scope when building the player
 * manager factory.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.player.AmaliaPlaybackbackPermissionStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackPermissionDefinition :
    Function2<Scope, ParametersHolder, AmaliaPlaybackbackPermissionStateHolder> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AmaliaPlaybackbackPermissionStateHolder()
}
