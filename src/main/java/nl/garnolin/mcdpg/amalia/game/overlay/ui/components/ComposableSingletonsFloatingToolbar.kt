/*
 * Stores three shared composable lambdas for the floating toolbar: a tinted close icon with a
 * localized content description, a toolbar given an empty callback, and a surface that draws that
 * toolbar as its content.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import b1.c_2
import androidx.compose.ui.graphics.Color as x1_2
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import z0.a_2

internal object ComposableSingletonsFloatingToolbarKt {
    // Close icon shown inside the floating toolbar
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        Icon(c_2.a(a_2.a.a()), provideString(StringKey.Common.ContentDescription.Close), tint = AmaliaColors.White)
    }

    /**
     * The toolbar's only argument is an empty lambda, so invoking that callback has no effect.
     */
    @JvmField
    internal var lambda2: @Composable () -> Unit = {
        FloatingToolbar({})
    }

    /**
     * lambda2 is read through the object each time this lambda runs, so reassigning lambda2
     * changes what this surface shows.
     */
    @JvmField
    internal var lambda3: @Composable () -> Unit = {
        Surface(color = x1_2.b.g(), content = ComposableSingletonsFloatingToolbarKt.lambda2)
    }
}
