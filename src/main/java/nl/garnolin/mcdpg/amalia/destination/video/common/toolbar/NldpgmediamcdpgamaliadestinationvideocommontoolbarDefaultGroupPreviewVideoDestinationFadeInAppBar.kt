/*
 * Registers PreviewVideoDestinationFadeInAppBar as an entry in the Default Group, with text
 * explaining that the fade must be tried by scrolling interactively. The measured fade lags by one
 * frame, so static renders cannot show it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import fc.ShowkaseBrowserComponent

/**
 * The first argument joins the package, group and preview names into one identifier, and the
 * lambda calls the preview itself.
 */
public val nldpgmediamcdpgamaliadestinationvideocommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar_null_DefaultGroup_PreviewVideoDestinationFadeInAppBar_0_null",
  "Default Group",
  "PreviewVideoDestinationFadeInAppBar",
  """
  This preview allows you to test the scrolling fade,
   by scrolling the list in interactive mode.
   It would be nice to have static renders of the app bar at various scroll positions,
   but that's not possible due to how the fade works:
   it relies on measuring and therefore has a 1-frame lag that Previews cannot render.
  """.trimIndent(),
  { PreviewVideoDestinationFadeInAppBar() },
  isDefaultStyle = false
)
