/*
 * Registers the announcement dialog preview with the Showkase component browser, one entry per
 * Boolean that the provider yields. Each entry's key ends with its index, which keeps the keys
 * distinct when several values share a preview. The sequence is turned into a list with toList, so
 * all entries exist once this top-level property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomewidgetDefaultGroupPreviewAnnouncementDialog: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i: Int, previewParam: Boolean ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget_null_DefaultGroup_PreviewAnnouncementDialog_0_null_" + i,
            "Default Group",
            "PreviewAnnouncementDialog",
            "",
            @Composable {
                // Each lambda captures its own previewParam, so entry i renders the dialog with
                // the i-th provider value; entry 0, for example, gets the first Boolean.
                PreviewAnnouncementDialog(previewParam)
            },
            null,
            false
        )
    }.toList()
