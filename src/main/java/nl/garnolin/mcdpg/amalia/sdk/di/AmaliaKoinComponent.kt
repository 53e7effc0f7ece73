package nl.garnolin.mcdpg.amalia.sdk.di

import org.koin.core.Koin

import org.koin.core.component.KoinComponent

/**
 * Amalia koin component
 *
 * @property koin The Koin instance of the Amalia koin application
 */
interface AmaliaKoinComponent : KoinComponent {
    /**
     * Resolves through the Amalia context instead of global Koin, and throws until that context is
     * started.
     */
    override fun getKoin(): Koin =
        AmaliaKoinApplicationProvider.require().koin
}
