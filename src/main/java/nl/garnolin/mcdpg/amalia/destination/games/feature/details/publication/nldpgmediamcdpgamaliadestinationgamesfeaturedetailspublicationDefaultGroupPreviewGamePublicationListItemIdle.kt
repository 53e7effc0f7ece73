/*
 * Exposes the PreviewGamePublicationListItemIdle preview to the component browser as one entry for
 * each boolean the provider yields, all filed under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index added to the key keeps the entries distinct: two provider values give keys ending in
 * _0 and _1. toList builds the whole list at once, but each preview lambda is only stored here,
 * not called.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemIdle: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemIdle_0_null_$index",
                "Default Group",
                "PreviewGamePublicationListItemIdle",
                "",
                { PreviewGamePublicationListItemIdle(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
