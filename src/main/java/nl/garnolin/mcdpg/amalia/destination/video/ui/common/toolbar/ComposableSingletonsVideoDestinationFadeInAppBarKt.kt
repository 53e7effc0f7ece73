/*
 * Keeps five remembered lambdas for the fade-in app bar. lambda_1 and lambda_2 ignore every
 * parameter besides the composer and changed value, so each call passes the same values onward.
 * lambda_4 reads lambda_3 whenever it runs and hands it to VideoDestinationToolbar, so the
 * "Toolbar" text reaches that call by way of lambda_3. lambda_5 passes previewVideoTags to
 * VideoTagCarousel.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.layout.k0_2
import androidx.compose.ui.e_2
import h1.c3_2
import k0.n0_2
import l0.d_2
import m1.m_2
import m1.p_2
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoTags
import u1.c_2
import w3.i_2

/**
 * Singleton holding all compose lambdas that need to be remembered.
 *
 * Used within the library.
 */
object `ComposableSingletons$VideoDestinationFadeInAppBarKt` {
    internal val lambda_1: (d_2, m_2, Int) -> Unit = c_2.c(1065155732, false, { _: d_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(1065155732, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-1.<anonymous> (VideoDestinationFadeInAppBar.kt:154)")
            }
            // The ignored d_2 parameter plays no part here; the only input is the literal 120
            // given to i_2.h.
            n0_2.a(k0_2.i(e_2.a_5, i_2.h(120)), composer, 6)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (d_2, m_2, Int) -> Unit

    internal val lambda_2: (d_2, Int, m_2, Int) -> Unit = c_2.c(-562695189, false, { _: d_2, _: Int, composer: m_2, changed: Int ->
        if ((changed and 0x281) == 128 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-562695189, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-2.<anonymous> (VideoDestinationFadeInAppBar.kt:157)")
            }
            // The colour is read from AmaliaColors.INSTANCE each time the lambda runs and goes to
            // c3_2.b as its third argument.
            val black = AmaliaColors.INSTANCE.getBlack_0d7_KjU()
            // Both the d_2 and Int parameters are ignored, so every call passes the same "Yoo"
            // string and the literal 50.
            c3_2.b("Yoo", k0_2.i(e_2.a_5, i_2.h(50)), black, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 54, 0, 131064)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (d_2, Int, m_2, Int) -> Unit

    internal val lambda_3: (m_2, Int) -> Unit = c_2.c(-1210207492, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(-1210207492, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-3.<anonymous> (VideoDestinationFadeInAppBar.kt:169)")
            }
            c3_2.b("Toolbar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_4: (m_2, Int) -> Unit = c_2.c(1607961172, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(1607961172, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-4.<anonymous> (VideoDestinationFadeInAppBar.kt:167)")
            }
            // Null, an empty lambda and false fill the first three slots, null the fourth and
            // fifth, and lambda_3 the sixth.
            VideoDestinationToolbar(null, {}, false, null, null, lambda_3, composer, 196656, 29)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit

    internal val lambda_5: (m_2, Int) -> Unit = c_2.c(1532122611, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(1532122611, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-5.<anonymous> (VideoDestinationFadeInAppBar.kt:173)")
            }
            // The callback drops whatever AmaliaVideoNavLink it receives, so nothing follows from
            // it in this lambda.
            VideoTagCarousel(previewVideoTags, { _: AmaliaVideoNavLink -> }, k0_2.h(e_2.a_5, 0.0f, 1, null),
                    null, composer, 440, 8)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit
}
