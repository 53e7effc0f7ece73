package banner.viewmodel

import ad.j_2
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import bd.x_2
import jd.h_2
import l40.d_2

@Composable
internal fun buildSvgIcon(iconXml: String?, @DrawableRes fallbackResId: Int): Painter {
    // A null string skips the builder and loads the fallback drawable directly; the builder is
    // also given the same fallbackResId.
    return if (iconXml != null) {
        j_2.a(
            h_2.a_2(LocalContext.current)
                .a(false)
                .t(kd.h_2.d)
                .f(x_2.b_2())
                .e(iconXml.toByteArray(d_2.b))
                .h(fallbackResId)
                .b()
        )
    } else
        painterResource(fallbackResId)
}
