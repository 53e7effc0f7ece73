package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.runtime.Composable
import fc.PreviewItem
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of BooleanPreviewProvider, keyed by its index.
public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningtileDefaultGroupPreviewContListTileContent: List<PreviewItem> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile_null_DefaultGroup_PreviewContListTileContent_0_null_" + index,
            "Default Group",
            "PreviewContListTileContent",
            "Inconsistent name of Preview because full generated name is too long for the OS.\n\n Unfortunately DropdownMenu won't render in a Preview (at time of writing),\n because it does nasty things under the hood.\n So don't be surprised if it doesn't render.\n This might be fixed in newer versions of AS (non-stable versions at time of writing):\n https://issuetracker.google.com/issues/246917880",
            @Composable { PreviewContListTileContent(previewParam) },
            null,
            false
        )
    }.toList()
