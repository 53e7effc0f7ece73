/*
 * Builds two lists of browser components for PreviewVideoCountdown, each holding one entry per
 * locale yielded by LocalePreviewProvider. Every entry renders the countdown preview for its own
 * locale.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.LocalePreviewProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The sequence index is appended to the key, so the third locale gets index 2 and a key ending in
 * _0_null_2. toList fills the list when the property is initialized.
 */
val previewVideoCountdown: List<ShowkaseBrowserComponent> = LocalePreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: AmaliaSdkLocale ->
    ShowkaseBrowserComponent(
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

/**
 * This is the same mapping over a fresh provider, and its keys differ only by _1_ in place of _0_.
 */
val previewVideoCountdown1: List<ShowkaseBrowserComponent> = LocalePreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: AmaliaSdkLocale ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget_null_DefaultGroup_PreviewVideoCountdown_1_null_" + index.toString(),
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
