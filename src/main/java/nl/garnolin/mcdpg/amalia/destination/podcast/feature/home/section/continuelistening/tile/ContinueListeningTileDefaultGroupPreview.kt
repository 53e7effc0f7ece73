package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.runtime.Composable
import fc.PreviewItem

// One preview entry per value of PreviewProviderContinueListeningTile, keyed by its index.
public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningtileDefaultGroupPreviewContinueListeningTile: List<PreviewItem> =
    PreviewProviderContinueListeningTile().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile_null_DefaultGroup_PreviewContinueListeningTile_0_null_" + index,
            "Default Group",
            "PreviewContinueListeningTile",
            "",
            @Composable { PreviewContinueListeningTile(previewParam) },
            null,
            false
        )
    }.toList()
