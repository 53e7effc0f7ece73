package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.navigation.NavBackStackEntry
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Throws IllegalArgumentException naming the key when there are no arguments or the value is
 * missing or null.
 */
fun NavBackStackEntry.requireString(key: String): String =
    requireNotNull(arguments?.getString(key)) { "Missing required argument $key" }

/**
 * URL encodes the given string.
 * This function replaces any characters that are not allowed in a URL
 * with their corresponding percent-encoded representation.
 *
 * This is necessary when embedding strings as part of a URL to ensure the URL is valid.
 *
 * @return The URL-encoded version of the string.
 * @see [URLEncoder.encode]
 */
internal fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8.name())

/**
 * URL decodes the given string.
 * This function replaces percent-encoded characters in the string (e.g., "%20" for spaces)
 * with their corresponding characters.
 *
 * @return The URL-decoded version of the string.
 * @see [URLDecoder.decode]
 */
internal fun String.urlDecode(): String = URLDecoder.decode(this, Charsets.UTF_8.name())
