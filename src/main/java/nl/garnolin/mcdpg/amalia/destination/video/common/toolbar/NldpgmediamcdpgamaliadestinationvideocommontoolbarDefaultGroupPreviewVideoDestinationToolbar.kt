/*
 * Registers PreviewVideoDestinationToolbar as an entry in the Default Group of browsable previews.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import fc.ShowkaseBrowserComponent

/**
 * The lambda renders the preview, and isDefaultStyle is false for this entry.
 */
public val nldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar_null_DefaultGroup_PreviewVideoDestinationToolbar_0_null",
  "Default Group",
  "PreviewVideoDestinationToolbar",
  "",
  { PreviewVideoDestinationToolbar() },
  isDefaultStyle = false
)
