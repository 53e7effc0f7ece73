package deeplinking

/** A link the app opens, as its URL. */
data class Deeplink(val url: String)

/** A link to open: a full URL or a path on the site. */
class DeeplinkInfo(private val url: String?, private val path: String?) {
    fun url(): String? = url

    fun path(): String? = path
}

/** Turns a link into the deep link the app routes: the URL, else the path. */
class DeeplinkUseCase {
    suspend fun resolve(deeplinkInfo: DeeplinkInfo): Deeplink? = (deeplinkInfo.url() ?: deeplinkInfo.path())?.let { Deeplink(it) }
}
