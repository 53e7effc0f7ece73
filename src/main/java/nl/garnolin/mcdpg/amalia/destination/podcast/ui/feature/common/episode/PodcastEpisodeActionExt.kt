package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction

/*
 * @file PodcastEpisodeAction extensions and helpers for generating feature-specific action lists.
 */

/*
 * Generates a list of available actions for the Detail screen.
 */
internal fun AmaliaPodcastDestinationEpisode.getDetailActions(
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit
): List<PodcastEpisodeAction.Button> = listOfNotNull(
    PodcastEpisodeAction.Button.AddBookmark(
        onClick = { onAction(PodcastDetailAction.ToggleBookmark(this)) }
    ).takeIf { isBookmarkingEnabled && !this.isBookmarked },

    PodcastEpisodeAction.Button.RemoveBookmark(
        onClick = { onAction(PodcastDetailAction.ToggleBookmark(this)) }
    ).takeIf { isBookmarkingEnabled && this.isBookmarked },

    PodcastEpisodeAction.Button.Share(
        onClick = { onAction(PodcastDetailAction.ShareEpisode(this)) }
    ).takeIf { this.shareUrl != null }
)

/*
 * Generates a list of available actions for the Home screen.
 * Includes specific actions related to the existence of a share, a bookmark, or saved progress.
 */
internal fun AmaliaPodcastDestinationEpisode.getHomeActions(
    isBookmarkingEnabled: Boolean,
    isBookmarkItem: Boolean = false,
    isContinueListeningItem: Boolean = false,
    onAction: (PodcastHomeAction) -> Unit
): List<PodcastEpisodeAction> = listOfNotNull(
    PodcastEpisodeAction.Button.AddBookmark(
        onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
    ).takeIf { isBookmarkingEnabled && !this.isBookmarked },

    PodcastEpisodeAction.Button.RemoveBookmark(
        onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
    ).takeIf { isBookmarkingEnabled && this.isBookmarked && !isBookmarkItem },

    PodcastEpisodeAction.Button.Share(
        onClick = { onAction(PodcastHomeAction.ShareEpisode(this)) }
    ).takeIf { this.shareUrl != null },

    PodcastEpisodeAction.Text.RemoveBookmark(
        onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
    ).takeIf { isBookmarkingEnabled && this.isBookmarked && isBookmarkItem },

    PodcastEpisodeAction.Text.ResetProgress(
        onClick = { onAction(PodcastHomeAction.ResetEpisodeProgress(this)) }
    ).takeIf { isContinueListeningItem }
)
