/*
 * Builds the Showkase browser entries for PreviewPodcastHero, one for each value that
 * BooleanPreviewProvider yields. The provider's values are read once, when this top-level property
 * is first initialised. Each entry's content lambda captures its own value and passes it to the
 * preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter, keyed by its index.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonheroDefaultGroupPreviewPodcastHero:
    List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed {
    // The index is appended to the location so entries for the same preview stay distinct. For
    // example, two provider values give locations ending "_0_null_0" and "_0_null_1".
    index,
    previewParam ->
  ShowkaseBrowserComponent(location =
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero_null_DefaultGroup_PreviewPodcastHero_0_null_"
              +
              index,
          group = "Default Group",
          previewName = "PreviewPodcastHero",
          displayName = "",
          content = { -> PreviewPodcastHero(previewParam) },
          isDefaultStyle = false
        )
  }.toList()
