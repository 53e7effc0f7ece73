package nl.garnolin.mcdpg.amalia.common.compose.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

/**
 * CompositionLocal for providing a [Locale] to Composables.
 *
 * This [ProvidableCompositionLocal] allows for the propagation of a [Locale] instance
 * down the composition tree. It can be used to access the [Locale] from any `Composable`
 * within its scope.
 *
 * By default, it provides the default locale of the application. You can override this value
 * using `CompositionLocalProvider` to provide a different locale for a specific scope.
 */
val LocalLocaleProvider: ProvidableCompositionLocal<Locale> = staticCompositionLocalOf { Locale.getDefault() }
