/*
 * Holds fixed main and queue states that the full player's previews render without a view model.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/** Data for the full player's previews. */
internal object CurrentAudioMockData {
    val actions = CurrentAudioAction.entries
    val currentItem = MCDPGArticleAudioMetadata("1", "An article read aloud", "", "", true)
    /**
     * The main state sits at 30 s of 90 s, so the fraction 1/3 matches the two durations. The
     * speed is "1", the form speedText gives for 1x.
     */
    val stateMain = CurrentAudioSectionState.Main(
        "An article read aloud", "<p>Its text</p>", ShareInfo(), true, CurrentAudioControl.entries, "1",
        AmaliaAccessibleDuration(30_000L, "0:30", "30 seconds"), AmaliaAccessibleDuration(90_000L, "1:30", "1 minute 30 seconds"),
        1 / 3f, true, CurrentAudioTypeTag.Premium, CurrentAudioSectionState.Main.Change.Other,
    )
    /**
     * The queue has one next item: a copy of the current item with publication id "2".
     */
    val stateQueue = CurrentAudioSectionState.Queue("1", currentItem, listOf(currentItem.copy(publicationId = "2")))
}
