/*
 * Holds the composition's screen size category. It has no default, so the root setup must provide
 * it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

val LocalScreenSizeCategory: ProvidableCompositionLocal<ScreenSizeCategory> =
    staticCompositionLocalOf {
        // Throwing instead of falling back to a category makes any read without a provider fail at
        // once.
        throw AmaliaIllegalStateException(
            "CompositionLocal LocalScreenSizeCategory not present - should be provided during root setup",
        )
    }
