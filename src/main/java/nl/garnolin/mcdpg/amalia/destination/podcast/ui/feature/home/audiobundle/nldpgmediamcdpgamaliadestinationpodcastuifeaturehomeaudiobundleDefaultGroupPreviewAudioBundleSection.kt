/*
 * Builds one ComponentPreview per theme type from PodcastDestinationPreviewThemeProvider, each
 * rendering PreviewAudioBundleSection in that theme under Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import preview.ComponentPreview

/**
 * toList builds the list eagerly when this top-level value is first initialised, with each content
 * lambda holding its own theme. Ids differ only by the zero-based index, so reordering the
 * provider's themes changes which theme an id shows.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeaudiobundleDefaultGroupPreviewAudioBundleSection: List<ComponentPreview> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence().mapIndexed { i: Int, previewParam: MCDPGPodcastDestinationThemeType ->
        ComponentPreview(id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle_null_DefaultGroup_PreviewAudioBundleSection_0_null_" + i, group = "Default Group", name = "PreviewAudioBundleSection", params = "", content = { PreviewAudioBundleSection(themeType = previewParam) }, isDefaultStyle = false)
    }.toList()
