/*
 * Lists the PreviewGamePublicationListItemLongTextCompl preview for the component browser, pairing
 * each boolean from BooleanPreviewProvider with its own entry under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each entry's lambda captures its own boolean, so the entries show the same composable in
 * different states. A sequence made with iterator().asSequence() can be walked only once, so the
 * list is built in a single pass here.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextCompl: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextCompl_0_null_$index",
                "Default Group",
                "PreviewGamePublicationListItemLongTextCompl",
                "",
                { PreviewGamePublicationListItemLongTextCompl(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
