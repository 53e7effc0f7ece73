package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of BooleanPreviewProvider
val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailepisodeDefaultGroupPreviewDetailEpisodeFooterBookmark: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode_null_DefaultGroup_PreviewDetailEpisodeFooterBookmark_0_null_" + index,
            "Default Group",
            "PreviewDetailEpisodeFooterBookmark",
            "",
            { PreviewDetailEpisodeFooterBookmark(previewParam) },
            isDefaultStyle = false
        )
    }.toList()
