/*
 * Wraps the scope's PlayerManager.Factory in a PlayerManagerPool. Any managers the pool creates
 * come from the factory that PlayerManagerFactoryDefinition builds; the ParametersHolder is not
 * used.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerManagerPoolDefinition : Function2<Scope, ParametersHolder, PlayerManagerPool> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = PlayerManagerPool(
        playerManagerFactory = scope.get<PlayerManager.Factory>(),
    )
}
