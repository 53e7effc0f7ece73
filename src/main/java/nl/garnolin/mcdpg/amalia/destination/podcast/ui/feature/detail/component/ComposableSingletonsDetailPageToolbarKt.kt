/*
 * Provides three shared composable lambdas, each built once with a fixed key. Two draw toolbar
 * icons whose content descriptions come from localized string keys, and the third draws a whole
 * DetailPageToolbar from placeholder preview values.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.previewShareInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal object ComposableSingletonsDetailPageToolbarKt {
    /**
     * The back arrow uses the auto-mirrored icon, so it flips direction in right-to-left layouts.
     */
    val lambda1 = composableLambdaInstance(
        key = -1646320134,
        tracked = false
    ) { composer: Composer?, _: Int ->
        Icon(
            imageVector = Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = provideString(StringKey.Common.ContentDescription.Back)
        )
    }
    /**
     * The share icon's description is looked up through provideString each time the lambda is
     * composed.
     */
    val lambda2 = composableLambdaInstance(
        key = -1134974834,
        tracked = false
    ) { composer: Composer?, _: Int ->
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = provideString(StringKey.Common.ContentDescription.Share)
        )
    }
    /**
     * It passes the placeholder drawable, the preview share info and two empty callbacks, so taps
     * on the toolbar do nothing here.
     */
    val lambda3 = composableLambdaInstance(
        key = 1424700993,
        tracked = false
    ) { composer: Composer?, _: Int ->
        DetailPageToolbar(
            R.drawable.img_placeholder,
            previewShareInfo,
            {
            },
            {
            }
        )
    }
}
