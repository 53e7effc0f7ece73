package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

/**
 * The text for [key] from the nearest provided StringProvider.
 */
@Composable
fun provideString(key: StringKey): String {
    return LocalStringProvider.current.getString(key)
}
