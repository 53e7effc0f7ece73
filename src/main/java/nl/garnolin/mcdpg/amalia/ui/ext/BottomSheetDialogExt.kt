/*
 * Changes a BottomSheetDialog through the BottomSheetBehavior of the material library's
 * design_bottom_sheet view. findBottomSheet looks that view up and throws IllegalArgumentException
 * when the dialog does not contain it.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@JvmSynthetic
internal fun BottomSheetDialog.setDraggable(
    draggable: Boolean
) {
    val bottomSheetView = findBottomSheet()
    BottomSheetBehavior.from(bottomSheetView).setDraggable(draggable)
}

@JvmSynthetic
internal fun BottomSheetDialog.setExpandedState() {
    val bottomSheetView = findBottomSheet()
    BottomSheetBehavior.from(bottomSheetView).setState(BottomSheetBehavior.STATE_EXPANDED)
}

@JvmSynthetic
internal fun BottomSheetDialog.setFullscreen() {
    val bottomSheetView = findBottomSheet()
    // Without MATCH_PARENT height, the expanded sheet would only wrap its content.
    bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    BottomSheetBehavior.from(bottomSheetView).apply {
        // The peek height equals the full display height in pixels, so even the peek state covers
        // the screen. With collapsing skipped, the sheet never rests in between.
        setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        setState(BottomSheetBehavior.STATE_EXPANDED)
        setSkipCollapsed(true)
    }
}

private fun BottomSheetDialog.findBottomSheet() = (findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib."))
