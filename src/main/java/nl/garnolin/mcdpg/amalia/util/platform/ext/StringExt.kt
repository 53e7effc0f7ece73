package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

/** The string as a [Uri], or null when it is blank or names no scheme (not an absolute address). */
fun String.toUriOrNull(): Uri? = takeIf { it.isNotBlank() }?.let(Uri::parse)?.takeIf { it.scheme != null }
