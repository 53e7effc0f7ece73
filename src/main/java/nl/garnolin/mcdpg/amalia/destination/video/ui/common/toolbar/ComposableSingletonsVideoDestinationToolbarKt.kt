/*
 * Keeps seven remembered lambdas for the video destination toolbar, with lambda_7 at the top: it
 * calls VideoDestinationToolbar with lambda_5 fifth and lambda_6 sixth. lambda_5 calls k0_2.a
 * twice, first with lambda_3 and then with lambda_4, which are identical and each pass "Share" to
 * h1.l0_2.b. lambda_6 passes "Text" to c3_2.b, while lambda_1 and lambda_2 call nothing between
 * their p_2.Q and p_2.P steps.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import b1.h_2
import h1.c3_2
import h1.k0_2
import k0.l0_2
import m1.m_2
import m1.p_2
import u1.c_2
import z0.a_2

/**
 * Singleton holding all compose lambdas that need to be remembered.
 *
 * Used within the library.
 */
object `ComposableSingletons$VideoDestinationToolbarKt` {
    internal val lambda_1: (l0_2, m_2, Int) -> Unit = c_2.c(728820273, false, { _: l0_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(728820273, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-1.<anonymous> (VideoDestinationToolbar.kt:32)")
            }
            // Nothing sits between the p_2.Q step above and this p_2.P step, and the l0_2
            // parameter is ignored, so this lambda does no work of its own.
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (l0_2, m_2, Int) -> Unit

    /**
     * Like lambda_1 but without the l0_2 parameter: its body also holds only the p_2.Q and p_2.P
     * steps.
     */
    internal val lambda_2: (m_2, Int) -> Unit = c_2.c(2069177053, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(2069177053, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-2.<anonymous> (VideoDestinationToolbar.kt:33)")
            }
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_3: (m_2, Int) -> Unit = c_2.c(-274312218, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-274312218, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-3.<anonymous> (VideoDestinationToolbar.kt:76)")
            }
            // Every run passes the same first argument, h_2.a(a_2.a.a()), and the same "Share"
            // string, with null and 0L in the next two slots.
            h1.l0_2.b(h_2.a(a_2.a.a()), "Share", null, 0L, composer, 48, 12)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_4: (m_2, Int) -> Unit = c_2.c(-547491313, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-547491313, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-4.<anonymous> (VideoDestinationToolbar.kt:82)")
            }
            // Same call and arguments as lambda_3; the two stay separate objects and are passed to
            // different k0_2.a calls in lambda_5.
            h1.l0_2.b(h_2.a(a_2.a.a()), "Share", null, 0L, composer, 48, 12)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_5: (l0_2, m_2, Int) -> Unit = c_2.c(23635299, false, { _: l0_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(23635299, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-5.<anonymous> (VideoDestinationToolbar.kt:75)")
            }
            // The two k0_2.a calls take an empty lambda first and differ only in their sixth
            // argument, lambda_3 here and lambda_4 in the next call, which runs after this one.
            k0_2.a({}, null, false, null, null, lambda_3, composer, 196614,
                    30)
            k0_2.a({}, null, false, null, null,
                    lambda_4, composer, 196614, 30)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (l0_2, m_2, Int) -> Unit

    internal val lambda_6: (m_2, Int) -> Unit = c_2.c(-475337284, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-475337284, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-6.<anonymous> (VideoDestinationToolbar.kt:89)")
            }
            // Only "Text" and composer are given; every other slot is null, 0, 0L or false.
            c3_2.b("Text", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_7: (m_2, Int) -> Unit = c_2.c(688846612, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(688846612, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-7.<anonymous> (VideoDestinationToolbar.kt:72)")
            }
            // Unlike lambda_4 of the fade-in app bar object, which passes null fifth, this call
            // fills both the fifth and sixth slots, with lambda_5 and lambda_6.
            VideoDestinationToolbar(null, {}, false, null,
                    lambda_5,
                    lambda_6, composer, 221232, 13)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit
}
