/*
 * Supplies PreviewPill's widths as an integer range from 10 to 60 in steps of 10.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.IntRangePreviewProvider

internal class PreviewProviderPill : IntRangePreviewProvider(
    start = 10,
    end = 60,
    step = 10
)
