/*
 * Wires the favourites feature into Koin: a dedicated HTTP client under its own qualifier, the API
 * built on it, one device database, and the use cases built from these. Unqualified get() calls
 * resolve by type, so the save and delete use cases receive the DAO and the API in constructor
 * order.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.client.FavouritesOkHttpClientBuilderConfiguration
import nl.garnolin.mcdpg.amalia.media.favourites.network.client.FavouritesContentNegotiationConfiguration
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val mediaFavouritesModule = module {
    // The client adds the brand header interceptor, decodes JSON with the lenient Json registered
    // under apiLenientJson, and takes its base from the environment's mcWorld.
    single(AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient) {
        val ktorClient = get<AmaliaKtorClientFactory>().createClient(
            FavouritesOkHttpClientBuilderConfiguration(get()), FavouritesContentNegotiationConfiguration(get(AmaliaKoinQualifierNetwork.apiLenientJson)),
        )
        AmaliaHttpClient(ktorClient, get<EnvironmentProvider>().mcWorld, get())
    }
    // The qualifier picks this client over any other AmaliaHttpClient in the graph.
    single { FavouritesApi(get(AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient)) }
    // Kept single because the writes counter lives in the instance; two instances would not see
    // each other's writes in their flows.
    single<FavouriteDao> { FavouritesDatabase(androidContext()) }
    // The use cases hold no state, so factory builds a new one for each injection.
    factory { SaveFavouriteUseCase(get(), get()) }
    factory { DeleteFavouriteUseCase(get(), get()) }
    factory { GetFavouriteStateUseCase(get()) }
    factory { GetFavouritesUseCase(get()) }
}

fun getMediaFavouritesModules(): List<Module> = listOf(mediaFavouritesModule)
