package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One browser component per value of the preview parameter provider
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextStarted: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextStarted_0_null_" + index,
            "Default Group",
            "PreviewGamePublicationListItemLongTextStarted",
            "",
            { PreviewGamePublicationListItemLongTextStarted(previewParam) },
        )
    }.toList()
