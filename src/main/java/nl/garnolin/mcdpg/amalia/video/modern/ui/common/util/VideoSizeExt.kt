package nl.garnolin.mcdpg.amalia.video.modern.ui.common.util

import androidx.media3.common.VideoSize

/** Width over height of the video's pixels as shown; 0 while the size is not known yet. */
internal fun VideoSize.calculateAspectRatio(): Float =
    if (height == 0 || width == 0) 0f else width * pixelWidthHeightRatio / height

@JvmName("aspectRatioOf")
internal fun calculateAspectRatio(size: VideoSize): Float = size.calculateAspectRatio()
