/*
 * Supplies preview values for the progress bar, running from 0 to 1 in steps of 0.1.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.FloatRangePreviewProvider

internal class PreviewProviderProgressBar : FloatRangePreviewProvider(start = 0f, end = 1f, step = 0.1f)
