/*
 * Registers the PreviewPlaylistsSkeleton composable with the Showkase browser under "Default
 * Group". Ids follow the same pattern as the PreviewPlaylists entries but carry the Skeleton name,
 * so the two lists never share an id. The index suffix keeps entries within this list unique.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by the Boolean preview provider.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemplaylistsDefaultGroupPreviewPlaylistsSkeleton: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists_null_DefaultGroup_PreviewPlaylistsSkeleton_0_null_$index",
        "Default Group",
        "PreviewPlaylistsSkeleton",
        "",
        {
            // Each lambda renders the skeleton with the Boolean value it captured when its entry
            // was built.
            PreviewPlaylistsSkeleton(previewParam)
        },
        null,
        false
    )
}.toList()
