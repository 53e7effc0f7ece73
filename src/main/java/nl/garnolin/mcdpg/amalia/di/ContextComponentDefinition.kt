package nl.garnolin.mcdpg.amalia.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import z5.m_2

/**
 * androidContext() throws if Koin was started without an Android context registered.
 */
internal object ContextComponentDefinition : Function2<Scope, ParametersHolder, m_2> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = m_2(scope.androidContext(), z5.a_2.b_2())
}
