package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import vd.PreviewInfo

// One preview entry per value supplied by the Boolean preview parameter provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsfeedbackDefaultGroupPreviewFeedbackRequestDialog: List<PreviewInfo> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewInfo(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback_null_DefaultGroup_PreviewFeedbackRequestDialog_0_null_$index",
            group = "Default Group",
            name = "PreviewFeedbackRequestDialog",
            params = "",
            provider = { PreviewFeedbackRequestDialog(previewParam) },
            isEnabled = false
        )
    }.toList()
