/*
 * Draws a scrollable tab row that stays in step with a pager: the pager's current page picks the
 * selected tab, and tapping a tab animates the pager to that page. Each item's title and
 * coach-mark settings come from caller-supplied functions, with coach marks disabled by default.
 * The underline indicator starts hidden, slides in after a delay, and then follows the pager's
 * current page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Both producer lambdas run inside the tab slot, so they run again whenever a tab recomposes and
 * should stay cheap.
 */
@Suppress("LongParameterList")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T : Any> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (T) -> String,
    coachMarkProducer: (T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled },
) {
    val tabsThemeData = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    // Coroutines launched by tab clicks run in this scope, so they are cancelled when the row
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Reading currentPage here makes the row recompose when the pager settles on another page, so
    // swipes move the selection too.
    val currentPage = variantPagerState.currentPage
    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = currentPage,
        modifier = Modifier
            .background(colors.background)
            .padding(horizontal = 20.dp),
        edgePadding = 0.dp,
        containerColor = colors.background,
        indicator = { tabPositions ->
            var isIndicatorVisible by remember { mutableStateOf(false) }
            // Show the indicator only after a short delay so it slides in
            LaunchedEffect(null) {
                // The null key means the effect starts only once per time the indicator enters
                // composition, so recompositions do not restart the delay.
                delay(Constants.tabIndicatorSlideInDelay)
                // Setting this to true starts the enter transition, which slides the indicator in
                // from half its own width to the right.
                isIndicatorVisible = true
            }
            AnimatedVisibility(
                visible = isIndicatorVisible,
                enter = slideInHorizontally(initialOffsetX = { it / 2 }),
                exit = fadeOut(),
                content = {
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(
                            tabPositions[variantPagerState.currentPage],
                        ),
                        color = tabsThemeData.selected.colors.underline,
                    )
                },
            )
        },
        tab = { index: Int, item: T, selected: Boolean, modifier: Modifier ->
            GamesDestinationTab(
                index = index,
                title = titleProducer(item),
                coachMarkData = coachMarkProducer(item),
                isSelected = selected,
                onClick = {
                    scope.launch {
                        // This only moves the pager and does not set the selected tab; the
                        // selection follows once currentPage changes.
                        variantPagerState.animateScrollToPage(index)
                    }
                },
                modifier = modifier,
            )
        },
    )
}
