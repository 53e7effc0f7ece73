/*
 * Sizes a dialog's window from the screen size in pixels, which comes from the Koin-held
 * HardwareInfo and is reshaped by modifier, then centers the window.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.app.Dialog
import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

@JvmSynthetic
internal fun Dialog.setSize(modifier: (Size) -> Size) {
    val dialogWindow = window ?: error("Expected window is missing")

    val display = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()
    val screenSize = modifier(display.getScreenSizePx())
    dialogWindow.setLayout(screenSize.width, screenSize.height)
    dialogWindow.setGravity(Gravity.CENTER)
}
