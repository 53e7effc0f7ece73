/*
 * Derives UI flags from a ContentState and its adState: loading while content or ad is fetching or
 * buffering, and showing an ad when the ad is ready or buffering.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState

val ContentState.isLoading: Boolean
    get() = this is ContentState.Buffering ||
            this is ContentState.Fetching ||
            adState is AdState.Fetching ||
            adState is AdState.Buffering

val ContentState.isShowingAd: Boolean
    get() = adState is AdState.Ready || adState is AdState.Buffering

val ContentState.isShowingContent: Boolean
    get() = !isShowingAd
