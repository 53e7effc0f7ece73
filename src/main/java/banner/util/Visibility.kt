package banner.util

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/** Whether this node shows at least in part within the part of [view] that is on screen. */
fun LayoutCoordinates.isVisible(view: View): Boolean {
    if (!isAttached) return false
    val screen = Rect()
    if (!view.getGlobalVisibleRect(screen)) return false
    val bounds = boundsInWindow()
    return bounds.width > 0 && bounds.height > 0 &&
        bounds.left < screen.right && bounds.right > screen.left && bounds.top < screen.bottom && bounds.bottom > screen.top
}
