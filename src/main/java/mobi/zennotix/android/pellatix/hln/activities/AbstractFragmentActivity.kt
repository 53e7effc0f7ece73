package mobi.zennotix.android.pellatix.hln.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import com.jenzz.appstate.AppStateListener

import mobi.zennotix.android.common.framework.app.ITPBaseActivity
import mobi.zennotix.android.common.framework.app.ITPFragmentBuilder
import mobi.zennotix.android.pellatix.hln.R
import mobi.zennotix.android.pellatix.hln.application.HlnApplication

/**
 * An activity that shows one fragment, given by [fragmentClass], with the intent's extras as its arguments.
 * While it lives it hears when the app comes back to the foreground.
 */
abstract class AbstractFragmentActivity : ITPBaseActivity(), AppStateListener {

    abstract val fragmentClass: Class<out Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            ITPFragmentBuilder.with(this)
                    .setFragmentClass(fragmentClass)
                    .setLayoutContainer(R.id.fragment_container)
                    .setBundle(intent?.extras)
                    .commit()
        }
        (application as? HlnApplication)?.appState?.addListener(this)
    }

    override fun onDestroy() {
        (application as? HlnApplication)?.appState?.removeListener(this)
        super.onDestroy()
    }

    /**
     * Back in the foreground, a fragment that can be refreshed reloads its content.
     */
    override fun onAppDidEnterForeground() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
    }

    override fun onAppDidEnterBackground() {}
}
