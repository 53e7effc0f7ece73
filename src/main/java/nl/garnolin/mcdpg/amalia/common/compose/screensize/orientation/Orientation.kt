/*
 * Two screen orientation values, portrait and landscape, with no extra data.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

public enum class Orientation {
    Portrait,
    Landscape,
}
