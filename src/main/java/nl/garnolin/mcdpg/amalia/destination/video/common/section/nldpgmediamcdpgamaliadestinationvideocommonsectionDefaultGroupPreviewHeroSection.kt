/*
 * Registers the PreviewHeroSection composable as a single Showkase browser entry in the default
 * group, and carries its documentation along as the entry's description.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The description says that only the hero section without a video is shown, because the video view
 * inside it cannot run in a preview.
 */
internal val nldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewHeroSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common.section_null_DefaultGroup_PreviewHeroSection_0_null",
        group = "Default Group",
        componentName = "PreviewHeroSection",
        componentKDoc = "Preview for [HeroSection] without a video.\n\n It would also be nice to Preview `HeroSection` with a video,\n but unfortunately that's not possible because the `VideoView` used internally does SL,\n which cannot be mocked, and attempting to Preview it will create errors.",
        component = @Composable { PreviewHeroSection() },
        isDefaultStyle = false,
    )
