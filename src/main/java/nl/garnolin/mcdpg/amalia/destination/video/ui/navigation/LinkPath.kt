package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.net.Uri

/**
 * The segments of this link's path; null when it has none.
 */
fun String.getPathSegments(): List<String>? = Uri.parse(this).pathSegments.takeIf { it.isNotEmpty() }

/**
 * The id that ends a slug such as "name-42"; null when the segment ends in no digits after a "-".
 */
fun String.findId(): String? = substringAfterLast("-", "").takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
