package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

/**
 * The nearest parent fragment, or else the activity, that closes the overlay; null when none does.
 */
fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? =
    generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<AmaliaOverlayCloseListener>().firstOrNull()
        ?: activity as? AmaliaOverlayCloseListener

fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? =
    activity
