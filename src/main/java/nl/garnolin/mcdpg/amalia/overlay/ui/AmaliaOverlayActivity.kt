/*
 * Hosts a fragment named in the launch intent. createIntent stores the fragment's class name and
 * the overlay style. onCreate sizes the window from that style and adds the fragment, but only on
 * first creation. The fragment closes the overlay through the close-listener interface that this
 * activity implements.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle

/**
 * Shows one fragment as an overlay over the host's screen, full screen or as a floating panel,
 * and finishes when the fragment asks to close.
 */
class AmaliaOverlayActivity : AppCompatActivity(), AmaliaOverlayCloseListener {

    companion object {
        private const val ARG_FRAGMENT_CLASS = "ARG_FRAGMENT_CLASS"
        private const val ARG_OVERLAY_STYLE = "ARG_OVERLAY_STYLE"
        /**
         * The share of the screen that a floating window takes: a 1080×2400 display gives 864×1920
         * pixels.
         */
        private const val FLOATING_SIZE_FRACTION = 0.8f

        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, overlayStyle: AmaliaOverlayStyle): Intent =
            Intent(context, AmaliaOverlayActivity::class.java).apply {
                // Stored as a name, so the intent carries a String, and onCreate loads it back
                // with Class.forName.
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass.name)
                putExtra(ARG_OVERLAY_STYLE, overlayStyle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.mcdpg_overlay_container }
        setContentView(container)
        // Any other value, including a missing extra, gets the whole window.
        if (intent.getSerializableExtra(ARG_OVERLAY_STYLE) == AmaliaOverlayStyle.Floating) {
            val metrics = resources.displayMetrics
            window.setLayout((metrics.widthPixels * FLOATING_SIZE_FRACTION).toInt(), (metrics.heightPixels * FLOATING_SIZE_FRACTION).toInt())
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST")
            val fragmentClass = Class.forName(requireNotNull(intent.getStringExtra(ARG_FRAGMENT_CLASS))) as Class<out Fragment>
            supportFragmentManager.beginTransaction()
                .replace(container.id, fragmentClass, null)
                .commit()
        }
    }

    override fun onOverlayCloseClicked() {
        finish()
    }
}
