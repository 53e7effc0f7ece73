package nl.garnolin.mcdpg.amalia.common.compose.device

/**
 * What the composables know of the device: its orientation and whether it is a tablet.
 */
public data class AmaliaDeviceInfo(
    val orientation: AmaliaDeviceOrientation,
    val isTablet: Boolean,
)
