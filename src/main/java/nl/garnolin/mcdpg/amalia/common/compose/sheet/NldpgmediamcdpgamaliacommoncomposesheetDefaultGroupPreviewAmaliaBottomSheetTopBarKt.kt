package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Browser entry for the PreviewAmaliaBottomSheetTopBar preview
val nldpgmediamcdpgamaliacommoncomposesheetDefaultGroupPreviewAmaliaBottomSheetTopBar: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.common.compose.sheet_null_DefaultGroup_PreviewAmaliaBottomSheetTopBar_0_null",
        "Default Group",
        "PreviewAmaliaBottomSheetTopBar",
        "",
        @Composable { PreviewAmaliaBottomSheetTopBar() },
        null,
        false
    )
