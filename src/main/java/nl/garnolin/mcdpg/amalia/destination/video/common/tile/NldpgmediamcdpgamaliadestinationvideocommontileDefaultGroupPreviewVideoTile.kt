package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import fc.b_2

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

// One preview entry per value supplied by the parameter provider
public val nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewVideoTile: List<b_2> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.video.common.tile_null_DefaultGroup_PreviewVideoTile_0_null_$index",
            "Default Group",
            "PreviewVideoTile",
            "",
            { PreviewVideoTile(previewParam) },
            null,
            false
        )
    }.toList()
