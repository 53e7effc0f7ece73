/*
 * Loads the home page and the shows page through the API and turns each into an immutable list of
 * component data. Both public methods pass successful responses to the shared page mapper. The
 * mapper maps only page components and yields an empty list for any other component type. Only
 * getShows rewrites an HTTP 404 into the page-not-found error; every other failure is returned as
 * it came.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * Repository is used for to get data from Amalia API that gets loaded eagerly.
 */
public class AmaliaVideoDestinationEagerSectionsRepository(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationComponentMapper: ComponentMapper,
) {

    private fun mapPage(result: AmaliaResult<Component>): AmaliaResult<ImmutableList<ComponentData>> {
        return when (result) {
            is AmaliaResult.Success -> {
                // The null second argument means these pages are mapped without a show title.
                val pageData = when (val component = result.value) {
                    is PageComponent -> videoDestinationComponentMapper.mapPageComponent(component, null)
                        .toImmutableList()

                    else -> persistentListOf()
                }
                // A new Success is built because the value type changes from the raw component to
                // the mapped list, while a Failure is returned unchanged.
                AmaliaResult.Success(pageData)
            }

            is AmaliaResult.Failure -> result
        }
    }

    public suspend fun getHomeSections(): AmaliaResult<ImmutableList<ComponentData>> {
        val home = videoDestinationApi.getHome()
        // Home failures, including 404, are passed on untouched, unlike in getShows.
        return mapPage(home)
    }

    public suspend fun getShows(): AmaliaResult<ImmutableList<ComponentData>> {
        val shows = videoDestinationApi.getShows()
        return when (shows) {
            is AmaliaResult.Success -> mapPage(shows)

            is AmaliaResult.Failure -> {
                // For example, an HTTP 404 becomes PageNotFoundException, while an HTTP 500 or any
                // non-HTTP network error is returned as is.
                val error = when (val networkError = shows.e) {
                    is AmaliaNetworkException.HttpError -> {
                        if (networkError.errorCode == 404) {
                            PageNotFoundException
                        } else {
                            networkError
                        }
                    }

                    else -> networkError
                }
                AmaliaResult.Failure(error)
            }
        }
    }
}
