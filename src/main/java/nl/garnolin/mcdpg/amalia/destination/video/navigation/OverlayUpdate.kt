/*
 * Classifies how the production overlay changed between two states, judged only by whether each
 * side is null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

internal enum class OverlayUpdate {
    Opening,
    Closing,
    None;

    companion object {

        /**
         * Two different non-null overlays, say ids a then b, give None, because an overlay stays
         * open throughout.
         */
        fun calculate(before: ProductionOverlay?, after: ProductionOverlay?): OverlayUpdate {
            return if (before == null) {
                if (after == null) {
                    None
                } else {
                    Opening
                }
            } else {
                if (after == null) {
                    Closing
                } else {
                    None
                }
            }
        }
    }
}
