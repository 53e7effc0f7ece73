package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * No sensible default exists, so reading this without a provider throws immediately.
 */
val LocalThemeData = staticCompositionLocalOf<ThemeData> {
    throw AmaliaIllegalStateException("CompositionLocal ThemeData not present - should be provided during theme setup")
}

/** The same local, under the name some screens read it by. */
@get:JvmName("getLowerCaseLocalThemeData")
internal val localThemeData get() = LocalThemeData
