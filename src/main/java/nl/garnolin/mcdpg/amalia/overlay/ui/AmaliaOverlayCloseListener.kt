package nl.garnolin.mcdpg.amalia.overlay.ui

/**
 * Told when the screen shown in an overlay asks to close it.
 */
fun interface AmaliaOverlayCloseListener {
    fun onOverlayCloseClicked()
}
