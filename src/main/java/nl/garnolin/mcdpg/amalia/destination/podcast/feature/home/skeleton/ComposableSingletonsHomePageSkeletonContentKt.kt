/*
 * Keeps composable lambdas as fields of one object, so each lambda is built once and the same
 * instance is reused on every composition. Six take a LazyItemScope receiver and draw one list
 * item: a vertical spacer of 10 or 30 dp, or a my list touch point with fixed arguments. lambda_7
 * stands alone and lays out a full-width lazy column of skeleton content on the destination
 * background.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist.MyListTouchPoint
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

object ComposableSingletonsHomePageSkeletonContentKt {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    /**
     * The empty lambda makes this touch point ignore taps.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        MyListTouchPoint({}, "", true)
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    // Full skeleton list on the destination background.
    internal val lambda_7: @Composable () -> Unit = {
        Column {
            // Padding is applied before background, so the top 10 dp is left uncoloured and only
            // the list area below it gets the background colour.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(LocalPodcastDestinationColors.current.background),
            ) {
                HomePageSkeletonContent(2, true, 5, 10)
            }
        }
    }
}
