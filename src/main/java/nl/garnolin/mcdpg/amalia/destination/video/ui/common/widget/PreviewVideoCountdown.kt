package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.LocalePreviewProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

import vd.b_2

/**
 * One entry per provided locale, in order; no locales gives an empty list. "_0_" plus the index
 * keeps ids apart, e.g. "…_0_null_2".
 */
val previewVideoCountdown: List<b_2> = LocalePreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: AmaliaSdkLocale ->
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget_null_DefaultGroup_PreviewVideoCountdown_0_null_" + index.toString(),
        "Default Group",
        "PreviewVideoCountdown",
        "",
        @Composable {
            PreviewVideoCountdown(previewParam)
        },
        null,
        false,
    )
}.toList()
