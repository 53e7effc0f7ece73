package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by the Boolean preview parameter provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsfeedbackDefaultGroupPreviewFeedbackRequestDialog: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback_null_DefaultGroup_PreviewFeedbackRequestDialog_0_null_$index",
            group = "Default Group",
            componentName = "PreviewFeedbackRequestDialog",
            componentKDoc = "",
            component = { PreviewFeedbackRequestDialog(previewParam) },
            isDefaultStyle = false
        )
    }.toList()
