/*
 * Shows a fragment in a container under a tag, reusing an instance already registered with that
 * tag in place of the supplied fragment or class.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal fun FragmentManager.show(fragmentTag: String, containerViewId: Int, fragment: Fragment) {
    beginTransaction().apply {
        // The supplied fragment is ignored when a fragment already carries fragmentTag, and
        // commit() schedules the transaction rather than running it at once.
        findFragmentByTag(fragmentTag)?.let { replace(containerViewId, it, fragmentTag) }
            ?: run { replace(containerViewId, fragment, fragmentTag) }
    }.commit()
}

internal fun <T : Fragment> FragmentManager.show(fragmentTag: String, containerViewId: Int, fragmentClass: Class<T>, args: Bundle) {
    beginTransaction().apply {
        findFragmentByTag(fragmentTag)?.let { replace(containerViewId, it, fragmentTag) }
            ?: run { replace(containerViewId, fragmentClass, args, fragmentTag) }
    }.commit()
}
