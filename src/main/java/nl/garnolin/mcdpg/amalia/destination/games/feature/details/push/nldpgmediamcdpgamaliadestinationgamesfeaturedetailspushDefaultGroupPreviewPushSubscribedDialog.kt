/*
 * Builds a list of browser entries for PreviewPushSubscribedDialog, one per value of
 * BooleanPreviewProvider, each rendering the preview with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the Boolean preview parameter
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspushDefaultGroupPreviewPushSubscribedDialog: List<ShowkaseBrowserComponent> = run {
  // The list is computed once, when the property is initialized. The index appended to the id
  // keeps entries distinct, so two values give ids ending in _0 and _1.
  BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.details.push_null_DefaultGroup_PreviewPushSubscribedDialog_0_null_$index",
        "Default Group",
        "PreviewPushSubscribedDialog",
        "",
        { PreviewPushSubscribedDialog(previewParam) },
        null,
        false,
    )
  }.toList()
}
