/*
 * Builds one ComponentPreview per value from PreviewProviderAudioBundleArticle, each rendering
 * PreviewAudioBundleArticle with that value under Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import preview.ComponentPreview

/**
 * Only the index suffix tells the ids apart, so they follow the provider's list order, e.g. the
 * null value gets suffix 0.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeaudiobundleDefaultGroupPreviewAudioBundleArticle: List<ComponentPreview>
    = PreviewProviderAudioBundleArticle().values.iterator().asSequence().mapIndexed { i: Int, previewParam: Int? ->
        ComponentPreview(id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle_null_DefaultGroup_PreviewAudioBundleArticle_0_null_" + i, group = "Default Group", name = "PreviewAudioBundleArticle", params = "", content = { PreviewAudioBundleArticle(previewParam = previewParam) }, isDefaultStyle = false)
    }.toList()
