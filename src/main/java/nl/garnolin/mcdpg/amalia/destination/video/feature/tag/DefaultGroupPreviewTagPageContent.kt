/*
 * Builds a list of preview entries for PreviewTagPageContent, one for each value from
 * ScreenSizeCategoryPreviewProvider. Each entry holds a key, a group label, a name, an empty
 * string and a composable lambda. The sequence is collected with toList when the property is
 * initialized, so the provider's values are read once and the list keeps the provider's order. The
 * index from mapIndexed ends each key, which keeps the keys distinct for each value.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationvideofeaturetagDefaultGroupPreviewTagPageContentKt")

package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import fc.b
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * Preview entries for [PreviewTagPageContent], one for each screen size category
 * supplied by [ScreenSizeCategoryPreviewProvider].
 *
 * Each entry is keyed by the preview's package, group and name plus the index
 * of the preview parameter.
 */
public val nldpgmediamcdpgamaliadestinationvideofeaturetagDefaultGroupPreviewTagPageContent: List<b> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b(
            "nl.garnolin.mcdpg.amalia.destination.video.feature.tag_null_DefaultGroup_PreviewTagPageContent_0_null_$index",
            "Default Group",
            "PreviewTagPageContent",
            "",
            composableLambdaInstance(
                -1541700052,
                true,
            ) { it: Composer, changed: Int ->
                if (changed and 0xb == 2 && it.skipping) {
                    // Skips only when changed masked with 0xb equals 2 and the composer is
                    // skipping. A changed value of 2 skips, while 3 redraws.
                    it.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1541700052,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.tag.nldpgmediamcdpgamaliadestinationvideofeaturetagDefaultGroupPreviewTagPageContent.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationvideofeaturetagDefaultGroupPreviewTagPageContent.kt:22)",
                    )
                }
                // Each lambda captures its own previewParam from the mapping step, so every entry
                // draws the content for its own screen size category.
                PreviewTagPageContent(
                    previewParam = previewParam,
                    it,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
            null,
            false,
        )
    }.toList()
