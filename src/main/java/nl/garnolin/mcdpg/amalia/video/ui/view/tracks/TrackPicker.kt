/*
 * Shows a bottom-sheet dialog that lists the tracks of one type as radio entries. Video and
 * subtitle types list their tracks, while audio and unknown types list none. A disabled entry and
 * an auto entry can be added in front of the tracks. show() sets the dialog's layout, and only
 * after that can the lazy view lookups resolve and the list be built. Tapping an entry tells the
 * track manager, reports video-quality choices to tracking, and dismisses the dialog.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.tracks

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.ext.setExpandedState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * Instances are built only through Factory. If the tracking and string dependencies are not passed
 * in, they are taken from the shared Koin instance at construction.
 */
class TrackPicker private constructor(
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val contentId: String,
    private val title: String,
    private val trackManager: TrackManagerDelegate,
    private val trackType: AmaliaTrackInfoType,
    private val disableEnabled: Boolean,
    private val autoEnabled: Boolean,
    private val interactionTracking: VideoUiInteractionTracking = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    /**
     * This label is sent to tracking when the adaptive option is chosen, in place of a track name.
     */
    object Quality {
        const val auto = "auto"
    }

    /**
     * Each picker gets its own new BottomSheetDialog. The disabled and auto entries stay off
     * unless the caller asks for them.
     */
    class Factory {
        fun create(
            context: Context,
            contentId: String,
            trackManager: TrackManagerDelegate,
            title: String,
            tracksType: AmaliaTrackInfoType,
            disableEnabled: Boolean = false,
            autoEnabled: Boolean = false,
        ): TrackPicker {
            return TrackPicker(
                dialog = BottomSheetDialog(context),
                context = context,
                contentId = contentId,
                title = title,
                trackManager = trackManager,
                trackType = tracksType,
                disableEnabled = disableEnabled,
                autoEnabled = autoEnabled,
            )
        }
    }

    /**
     * These lookups are lazy because the views exist only after show() sets the content view.
     * Before that, findViewById returns null and requireNotNull throws.
     */
    private val titleView by lazy { requireNotNull(dialog.findViewById<TextView>(R.id.title)) }
    private val trackContainer by lazy { requireNotNull(dialog.findViewById<LinearLayoutCompat>(R.id.tracks_container)) }
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * The list is read once per picker instance. Later calls to updateTracks reuse the list from
     * the first read.
     */
    private val tracks: List<AmaliaTrackInfo> by lazy {
        when (trackType) {
            AmaliaTrackInfoType.Audio -> emptyList()
            AmaliaTrackInfoType.Video -> trackManager.getVideoTrackInfos()
            AmaliaTrackInfoType.Subtitle -> trackManager.getSubtitleTrackInfos()
            AmaliaTrackInfoType.Unknown -> emptyList()
        }
    }
    /**
     * This value is cached too. It sets the auto entry's check mark and stops video entries from
     * being checked.
     */
    private val isAutoSelected by lazy {
        trackManager.isAutoSelected(trackType)
    }

    private fun addAutoOption() {
        val dialogView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        dialogView.findViewById<AppCompatRadioButton>(R.id.switch_view).apply {
            text = stringProvider.getString(StringKey.Media.Video.Quality.Auto)
            isChecked = isAutoSelected
        }
        trackContainer.addView(dialogView)
        dialogView.setOnClickListener {
            selectAdaptiveTracks()
        }
    }

    private fun addDisabledOption() {
        val dialogView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        val trackTitle = dialogView.findViewById<AppCompatRadioButton>(R.id.switch_view).apply {
            text = stringProvider.getString(StringKey.Common.Label.Disabled)
        }
        dialogView.setOnClickListener {
            disableTrack()
        }

        // The disabled entry is checked only when the manager reports no selected track of this
        // type.
        trackTitle.isChecked = trackManager.getSelectedTrackInfo(trackType) == null
        trackContainer.addView(dialogView)
    }

    private fun addTrack(info: AmaliaTrackInfo) {
        val dialogView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        val label = dialogView.findViewById<AppCompatRadioButton>(R.id.switch_view).apply {
            text = info.getName()
        }
        dialogView.setOnClickListener {
            selectTrack(info)
        }

        // While adaptive selection is on, video entries stay unchecked so that only the auto entry
        // looks chosen. In all other cases entries are matched by name: if the selected track is
        // named "720p", every entry named "720p" is checked.
        if (!isAutoSelected || trackType != AmaliaTrackInfoType.Video) {
            label.isChecked = trackManager.getSelectedTrackInfo(trackType)?.getName() == info.getName()
        }

        trackContainer.addView(dialogView)
    }

    private fun disableTrack() {
        trackManager.disableTrack(trackType)
        dialog.dismiss()
    }

    /**
     * For any type other than video, this only dismisses the dialog and changes no tracks.
     */
    private fun selectAdaptiveTracks() {
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                trackManager.selectAdaptiveVideo()
                interactionTracking.onVideoQualityClicked(contentId, Quality.auto)
            }
            else -> { /* ignore */ }
        }
        dialog.dismiss()
    }

    /**
     * The track is selected for every type, but only video choices are reported to tracking, under
     * the track's name.
     */
    private fun selectTrack(info: AmaliaTrackInfo) {
        trackManager.selectTrack(info)
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                interactionTracking.onVideoQualityClicked(contentId, info.getName())
            }
            else -> { /* ignore */ }
        }
        dialog.dismiss()
    }

    private fun updateTitle() {
        titleView.text = title
    }

    private fun updateTracks() {
        // The list is rebuilt from an empty container. Entries appear in this order: disabled,
        // then auto, then the tracks.
        trackContainer.removeAllViews()
        if (disableEnabled) {
            addDisabledOption()
        }
        if (autoEnabled) {
            addAutoOption()
        }
        tracks.forEach { addTrack(it) }
    }

    private fun updateViews() {
        updateTitle()
        updateTracks()
    }

    fun show() {
        // The content view must be set before updateViews(), because the lazy lookups of the title
        // and container resolve against it. The entries are added after the dialog is already
        // showing.
        dialog.setContentView(R.layout.mcdpg_track_picker)
        dialog.setExpandedState()
        dialog.setCancelable(true)
        dialog.show()
        updateViews()
    }
}
