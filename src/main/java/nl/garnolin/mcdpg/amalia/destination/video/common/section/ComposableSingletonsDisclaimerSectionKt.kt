/*
 * Keeps one composable lambda, stored once in an object, that draws DisclaimerSection with
 * ShowMockData disclaimer data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.feature.show.ShowMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

internal object ComposableSingletonsDisclaimerSectionKt {
    /**
     * The background comes from LocalVideoDestinationColors when the lambda composes, so it
     * follows whatever colours the surrounding composition provides.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            DisclaimerSection(
                ShowMockData.showDisclaimerData,
                modifier = Modifier.background(LocalVideoDestinationColors.current.background),
            )
        }
}
