/*
 * Holds two reusable lazy-list item lambdas. Each passes the bare Modifier and a fixed size, 12.dp
 * or 50.dp, through a different k0_2 call into n0_2.a.
 */
package app.fenranex

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import k0.n0_2

object FenraNexComposables {

    val smallSpacerContent: @Composable LazyItemScope.() -> Unit = {
        n0_2.a(k0_2.i(Modifier, 12.dp))
    }

    val largeSpacerContent: @Composable LazyItemScope.() -> Unit = {
        n0_2.a(k0_2.r(Modifier, 50.dp))
    }
}
