/*
 * Builds, when this file's class is first loaded, a list of Showkase browser entries for the show
 * page content preview, one per value from ScreenSizeCategoryPreviewProvider. Each entry wraps a
 * composable that calls PreviewShowPageContent with its own preview value, so the browser can show
 * the page at every screen size category.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationvideofeatureshowDefaultGroupPreviewShowPageContentKt")

package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

// One preview component per screen size category
val nldpgmediamcdpgamaliadestinationvideofeatureshowDefaultGroupPreviewShowPageContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
            val id = "nl.garnolin.mcdpg.amalia.destination.video.feature.show_null_DefaultGroup_PreviewShowPageContent_0_null_$index"
            // The id ends with the value's index, which keeps the ids distinct: the third value
            // gets the suffix _2. The group is Default Group and the description is empty.
            ShowkaseBrowserComponent(id, "Default Group", "PreviewShowPageContent", "",
                    composableLambdaInstance(-1454670161, true) { composer: Composer, changed: Int ->
                        if ((changed and 11) == 2 && composer.skipping) {
                            // Skips only when changed and 11 equals 2 and the composer allows it;
                            // changed = 3 keeps the low bit, so the body always runs.
                            composer.skipToGroupEnd()
                        } else {
                            if(isTraceInProgress()) {
                                traceEventStart(-1454670161, changed, -1,
                                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show" +
                                        ".nldpgmediamcdpgamaliadestinationvideofeatureshowDefaultGroupPreviewShowPageContent.<anonymous>.<anonymous>" +
                                        " (nldpgmediamcdpgamaliadestinationvideofeatureshowDefaultGroupPreviewShowPageContent.kt:22)")
                            }
                            PreviewShowPageContent(previewParam, composer, 0)
                            if(isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    })
        }.toList()
