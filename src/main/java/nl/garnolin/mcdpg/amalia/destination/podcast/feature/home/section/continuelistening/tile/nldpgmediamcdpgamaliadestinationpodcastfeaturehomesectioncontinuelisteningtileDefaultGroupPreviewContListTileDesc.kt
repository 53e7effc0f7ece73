/*
 * Builds the Showkase browser entries for the PreviewContListTileDesc preview, one entry per value
 * from BooleanPreviewProvider. Each entry sits in the Default Group and renders the preview with
 * its own Boolean.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The index from mapIndexed is added to the end of each id so that entries stay distinct. For
 * example, the first value's id ends in _0_null_0 and the second value's id ends in _0_null_1.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningtileDefaultGroupPreviewContListTileDesc: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    val variant = "_0_null"
    val fileScope = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile"
    ShowkaseBrowserComponent(
        "${fileScope}_null_DefaultGroup_PreviewContListTileDesc${variant}_$index",
        "Default Group",
        "PreviewContListTileDesc",
        "Should be named 'PreviewContinueListeningTileDescription',\n" +
            " but can't due to generated file name being too long for the file system.\n" +
            " See 'Long generated file names' in the root README.",
        {
            // The lambda captures the previewParam of its own iteration, so each entry renders one
            // variant.
            PreviewContListTileDesc(previewParam)
        },
        null,
        false
    )
}.toList()
