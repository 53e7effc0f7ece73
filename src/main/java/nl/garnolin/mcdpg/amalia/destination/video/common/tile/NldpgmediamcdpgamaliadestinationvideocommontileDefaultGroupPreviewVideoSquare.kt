package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import fc.b_2

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value supplied by the parameter provider
public val nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewVideoSquare: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.video.common.tile_null_DefaultGroup_PreviewVideoSquare_0_null_$index",
            "Default Group",
            "PreviewVideoSquare",
            "",
            { PreviewVideoSquare(previewParam) },
            null,
            false
        )
    }.toList()
