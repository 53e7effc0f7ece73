/*
 * Composable lambda drawing a single Icon painted from the mcdpg_ic_feedback drawable resource,
 * with its accessibility content description looked up through provideString using the common
 * Feedback content-description key.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.R

internal val VideoShowPageToolbarFeedbackIconPreview: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_feedback),
        contentDescription = provideString(StringKey.Common.ContentDescription.Feedback),
    )
}
