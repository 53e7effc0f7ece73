/*
 * A Koin definition that builds a media3 DefaultDataSource.Factory from the scope's Android
 * context, backed by a DefaultHttpDataSource.Factory for network sources. The parameters holder is
 * not read.
 */
package nl.garnolin.mcdpg.amalia.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * androidContext() throws if Koin was started without an Android context registered.
 */
internal object DataSourceFactoryDefinition : Function2<Scope, ParametersHolder, DefaultDataSource.Factory> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = DefaultDataSource.Factory(scope.androidContext(), DefaultHttpDataSource.Factory())
}
