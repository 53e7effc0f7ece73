package nl.garnolin.mcdpg.amalia.common.compose.device

/**
 * The orientation of a device: portrait / landscape.
 */
public enum class AmaliaDeviceOrientation {

    /**
     * Only ORIENTATION_LANDSCAPE maps here; every other configuration value maps to Portrait.
     */
    Landscape,
    Portrait,
}
