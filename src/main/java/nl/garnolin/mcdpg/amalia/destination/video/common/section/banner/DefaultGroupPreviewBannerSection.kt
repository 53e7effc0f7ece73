/*
 * Passes the preview lambda from DefaultGroupPreviewSingletons to b_2, together with a fixed key,
 * the group name "Default Group", an empty file name and autoUpdate set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.banner

import fc.b_2

val defaultGroupPreviewBannerSection =
    b_2(
        key = "nl.garnolin.mcdpg.amalia.destination.video.common.section.banner_null_DefaultGroup_PreviewBannerSection_0_null",
        groupName = "Default Group",
        methodName = "PreviewBannerSection",
        fileName = "",
        content = DefaultGroupPreviewSingletons.lambda1,
        autoUpdate = false,
    )
