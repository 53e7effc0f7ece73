/*
 * Holds two composable lambdas, each built once through c_2.c with a fixed integer key and exposed
 * as a JVM field. Each lambda calls l0_2.b with its event and a label string, "submit query" for
 * one and "clear text" for the other. It wraps that call in p_2.Q and p_2.P only while p_2.H()
 * returns true.
 */
package app.compose.teaser

import f2.x1_2
import h1.l0_2
import m1.m_2
import m1.p_2
import u1.c_2

object SearchViewSingletons {
    @JvmField
    val submitIcon = c_2.c(749433616, false) { event: m_2, changed: Int ->
        if ((changed and 11) == 2 && event.j()) {
            // When the changed flags masked with 11 equal 2 and event.j() is true, the lambda
            // calls only event.K() instead of its body.
            event.K()
        } else {
            if (p_2.H()) {
                p_2.Q(749433616, changed, -1, "com.pritefen.compose.common.ComposableSingletons\$SearchViewKt.lambda-1.<anonymous> (SearchView.kt:42)")
            }
            l0_2.b(
                b1.g_2.a(z0.a_2.b_2.a),
                "submit query",
                null,
                x1_2.b.d(),
                event,
                3120,
                4,
            )
            if (p_2.H()) {
                p_2.P()
            }
        }
    }

    @JvmField
    val clearIcon = c_2.c(-1060469969, false) { event: m_2, changed: Int ->
        if ((changed and 11) == 2 && event.j()) {
            event.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-1060469969, changed, -1, "com.pritefen.compose.common.ComposableSingletons\$SearchViewKt.lambda-2.<anonymous> (SearchView.kt:54)")
            }
            l0_2.b(
                b1.b_2.a(z0.a_2.a.a()),
                "clear text",
                null,
                x1_2.b.d(),
                event,
                3120,
                4,
            )
            if (p_2.H()) {
                p_2.P()
            }
        }
    }
}
