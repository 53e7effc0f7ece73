/*
 * Builds sample states for the idle, completed and error video frames so previews can render
 * without a live player; each call returns a new state object, and the idle and completed states
 * wrap the shared preview playable.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.preview

import nl.garnolin.mcdpg.amalia.video.modern.data.model.AmaliaVideoRecommendations
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.getPreviewVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState.ContentState.CompletedState
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState.ContentState.IdleState
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState.ErrorState

fun getPreviewVideoViewIdleState(): IdleState =
    IdleState(videoPlayable = getPreviewVideoPlayable())

/**
 * The recommendations list is empty here, so a preview that needs recommended productions must
 * replace it, for example through copy.
 */
fun getPreviewVideoFrameCompletedState(): CompletedState =
    CompletedState(
        videoPlayable = getPreviewVideoPlayable(),
        recommendations = AmaliaVideoRecommendations(recommendationId = "1", productions = emptyList()),
    )

fun getPreviewVideoFrameErrorState(): ErrorState =
    ErrorState(errorText = "An error occurred", statusCode = "1234")
