package nl.garnolin.mcdpg.amalia.audio.playback.current.model

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/** The controls of the full player, in the order the control bar shows them. */
enum class CurrentAudioControl { SkipToPrevious, SeekBackwards, TogglePlay, SeekForwards, SkipToNext }

/** The actions of the full player's action bar. */
enum class CurrentAudioAction { ChangeSpeed, ShowQueue }

/** The mark under the title: premium content, a live stream, or none. */
enum class CurrentAudioTypeTag { None, Premium, Live }

/** What the full player shows: the current item (main) or the queue. */
sealed interface CurrentAudioSectionState {
    val currentSpeed: String

    data class Main(
        val title: String?,
        val descriptionHtml: String?,
        val shareInfo: ShareInfo,
        val isPlaying: Boolean,
        val controls: List<CurrentAudioControl>,
        override val currentSpeed: String,
        val progressTime: AmaliaAccessibleDuration?,
        val totalDuration: AmaliaAccessibleDuration?,
        val progressFraction: Float?,
        val showSeekbar: Boolean,
        val typeTag: CurrentAudioTypeTag,
        val change: Change,
    ) : CurrentAudioSectionState {
        /** How the current item came: the next or previous one in the queue, or otherwise. */
        enum class Change { ForwardsInQueue, BackwardsInQueue, Other }
    }

    data class Queue(
        override val currentSpeed: String,
        val currentItem: MCDPGArticleAudioMetadata,
        val nextItems: List<MCDPGArticleAudioMetadata>,
    ) : CurrentAudioSectionState
}
