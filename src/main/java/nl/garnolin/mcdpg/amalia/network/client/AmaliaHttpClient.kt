package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Http Client for the Amalia sdk.
 * All http operations should be performed though this client.
 * Houses all http verbs methods.
 *
 * Depends on KtorClient.
 *
 * @param ktorClient Underlying KtorClient.
 * @param baseUrl Amalia sdk base url.
 * @param installSettings Amalia sdk settings initially used to bootstrap the sdk.
 */
class AmaliaHttpClient(
    @PublishedApi internal val ktorClient: HttpClient,
    @PublishedApi internal val baseUrl: String,
    @PublishedApi internal val installSettings: AmaliaSdkSettings,
) {

    /**
     * Send a generic request.
     *
     * Could be used when a custom HttpMethod is needed and Http.get(), http.head(), ... can't be used.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> request(
        endpoint: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                // The endpoint is appended to baseUrl as is, with no separator added or removed.
                // For example, baseUrl "api/" plus endpoint "/items" gives "api//items", so
                // exactly one of the two should carry the slash. The same rule holds in every
                // method below.
                url("$baseUrl$endpoint")
                // No method is set here, so the request keeps the builder's default of GET unless
                // block sets another one. This is the only method that hands block the raw
                // HttpRequestBuilder instead of an AmaliaHttpClientBuilder.
                block()
            }
            // execute() is called without a response block, and the body is read afterwards from
            // the returned response.
            val response = ktorClient.prepareRequest(builder).execute()
            // body() is resolved with the reified T of this inline function, which is why every
            // method here is inline with reified type parameters. A ContentConvertException thrown
            // while decoding into T ends up as SerializationError below.
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            // The stack trace is printed before the mapping below, so when debug is on the
            // original cause stays visible even though the Failure may carry only NetworkError or
            // SerializationError.
            if (installSettings.debug) exception.printStackTrace()
            // A cancellation is thrown on, so the cancelled caller stops. Any IOException becomes
            // NetworkError, and any ContentConvertException becomes SerializationError. Every other
            // Exception goes into the Failure unchanged, so callers see failures only through
            // AmaliaResult.
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The GET request method requests a representation of the specified resource.
     * Requests using GET should only retrieve data.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> get(
        endpoint: String,
        configureBuilder: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                method = HttpMethod.Get
                // Make GET requests accept json response by default
                accept(ContentType.Application.Json)
                // block runs after the defaults above, so it can change the method or add headers
                // on top of them. Moving it earlier would let these defaults overwrite what the
                // caller set.
                AmaliaHttpClientBuilder(this).configureBuilder()
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The POST request method requests that the server accept the entity enclosed in the request as a new subordinate of the web resource identified by the URI.
     * The data POSTed might be, for example, an annotation for existing resources; a message for a bulletin board, newsgroup, mailing list, blog or comment;
     * or some forms of data that are typically uploaded by submitting HTML forms.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> post(
        endpoint: String,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                method = HttpMethod.Post
                // This overload takes no payload, yet it still declares JSON. If block sets no
                // body, the request goes out with the builder's default empty content under that
                // content type.
                contentType(ContentType.Application.Json)
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The POST request method requests that the server accept the entity enclosed in the request as a new subordinate of the web resource identified by the URI.
     * The data POSTed might be, for example, an annotation for existing resources; a message for a bulletin board, newsgroup, mailing list, blog or comment;
     * or some forms of data that are typically uploaded by submitting HTML forms.
     *
     * @param endpoint Endpoint to send the request to.
     * @param payload Body of the request.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T, reified R> post(
        endpoint: String,
        payload: R,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // A null payload becomes EmptyContent, so a nullable R sends no body rather than a
                // serialized JSON null. Prebuilt OutgoingContent is sent as is and never goes
                // through the serializer. Any other value is serialized with typeInfo<R>(), which
                // keeps generic arguments such as List<Item> that erasure would otherwise lose, so
                // the converter picks the matching serializer.
                when (payload) {
                    null -> setBody(EmptyContent)
                    is OutgoingContent -> setBody(payload)
                    else -> setBody(payload, typeInfo<R>())
                }
                // block runs after the body and content type are set, so it can replace either of
                // them.
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The POST request method requests that the server accept the multipart entity enclosed in the request.
     * Typically used while working with files.
     *
     * @param endpoint Endpoint to send the request to.
     * @param parts Parts of the multipart body.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> postMultipart(
        endpoint: String,
        parts: List<PartData>,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                // Unlike the other POST methods, this one sets no JSON content type.
                // MultiPartFormDataContent supplies its own multipart type, including the boundary
                // that separates the parts, and a JSON type would misdescribe that body.
                method = HttpMethod.Post
                // Make the client handle the multipart content type
                setBody(MultiPartFormDataContent(parts))
                block(AmaliaHttpClientBuilder(this))
            }
            // This is the same flow as the other methods, written with let. The Success wraps the
            // response body decoded into T.
            ktorClient.prepareRequest(builder)
                .execute()
                .let {
                    AmaliaResult.Success(it.body())
                }
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The PUT request method requests that the enclosed entity be stored under the supplied URI.
     * If the URI refers to an already existing resource, it is modified; if the URI does not point to an existing resource, then the server can create the resource with that URI.
     *
     * @param endpoint Endpoint to send the request to.
     * @param payload Body of the request.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T, reified R> put(
        endpoint: String,
        payload: R,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                method = HttpMethod.Put
                contentType(ContentType.Application.Json)
                // The payload follows the same null, OutgoingContent and typeInfo rules as the
                // payload overload of post.
                when (payload) {
                    null -> setBody(EmptyContent)
                    is OutgoingContent -> setBody(payload)
                    else -> setBody(payload, typeInfo<R>())
                }
                // block runs last, so it can replace the PUT method, the JSON content type or the
                // body set above.
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The DELETE request method requests that the server delete the specified resource.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> delete(
        endpoint: String,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                // No content type or Accept header is added by default. block has to set them,
                // along with any body the endpoint expects.
                method = HttpMethod.Delete
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The PATCH request method is used to apply partial modifications to a resource.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> patch(
        endpoint: String,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                // Unlike put, this method takes no payload parameter and sets no content type, so
                // any body and its type must come from block.
                method = HttpMethod.Patch
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The HEAD request method asks for a response identical to that of a GET request, but without the response body.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> head(
        endpoint: String,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                // A HEAD response carries no body, so T has to be a type the client can produce
                // from empty content.
                method = HttpMethod.Head
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }

    /**
     * The OPTIONS request method describes the communication options for the target resource.
     *
     * @param endpoint Endpoint to send the request to.
     * @param block Configuration for the request builder.
     */
    suspend inline fun <reified T> options(
        endpoint: String,
        block: (AmaliaHttpClientBuilder) -> Unit = {},
    ): AmaliaResult<T> {
        return try {
            val builder = HttpRequestBuilder().apply {
                url("$baseUrl$endpoint")
                // As with the other verbs, nothing beyond the method is preset. Headers such as
                // Accept come only from block.
                method = HttpMethod.Options
                block(AmaliaHttpClientBuilder(this))
            }
            val response = ktorClient.prepareRequest(builder).execute()
            AmaliaResult.Success(response.body())
        } catch (exception: Exception) {
            if (installSettings.debug) exception.printStackTrace()
            val amaliaException = when (exception) {
                is CancellationException -> throw exception

                is IOException ->
                    AmaliaNetworkException.NetworkError

                is ContentConvertException ->
                    AmaliaNetworkException.SerializationError

                else -> exception
            }
            AmaliaResult.Failure(amaliaException)
        }
    }
}
