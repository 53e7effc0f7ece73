/*
 * Registers the PreviewPlaylists composable with the Showkase browser under "Default Group". The
 * index from mapIndexed is appended to each id, so two supplied values give ids ending in _0 and
 * _1. toList builds the whole list once, when the property is first initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by the Boolean preview provider.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemplaylistsDefaultGroupPreviewPlaylists: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists_null_DefaultGroup_PreviewPlaylists_0_null_$index",
        "Default Group",
        "PreviewPlaylists",
        "",
        {
            // The lambda captures this entry's own previewParam. Rendering is deferred until the
            // browser calls it.
            PreviewPlaylists(previewParam)
        },
        null,
        false
    )
}.toList()
