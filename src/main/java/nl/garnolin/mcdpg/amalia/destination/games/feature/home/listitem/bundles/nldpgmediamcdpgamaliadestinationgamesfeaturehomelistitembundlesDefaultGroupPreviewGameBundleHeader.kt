/*
 * Turns each value from BooleanPreviewProvider into a Showkase browser component in the Default
 * Group that renders PreviewGameBundleHeader with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitembundlesDefaultGroupPreviewGameBundleHeader: List<ShowkaseBrowserComponent> = BooleanPreviewProvider()
    .values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles_null_DefaultGroup_PreviewGameBundleHeader_0_null_$index",
            "Default Group",
            "PreviewGameBundleHeader",
            "",
            {
                PreviewGameBundleHeader(previewParam)
            },
            null,
            false,
        )
    }
    .toList()
