/*
 * Sends back-key presses on a dialog fragment's dialog to a callback, with the key listener
 * attached only while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal fun DialogFragment.onBackPressed(onBackPressed: () -> Boolean) {
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action != KeyEvent.ACTION_DOWN) {
            return@OnKeyListener onBackPressed()
        }
        return@OnKeyListener false
    }

    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                dialog?.setOnKeyListener(null)
            }

            override fun onResume(owner: LifecycleOwner) {
                dialog?.setOnKeyListener(listener)
            }
        },
    )
}
