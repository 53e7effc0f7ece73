/*
 * Shows a logout warning as a Compose dialog and passes the user's choice to
 * PipOidc.logoutHandler. Callers build the launch intent with createIntent, and onCreate reads its
 * extras back to choose the appearance, site name and logo. The popup writes a result into the
 * shared view model. The observer set up in onCreate turns that result into a logout flag and then
 * finishes the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.ui.Appearance

internal open class SsoLogoutWarningDialogActivity : AppCompatActivity() {
    /**
     * Scoped to the activity by viewModels(), so it survives configuration changes, and LiveData
     * hands its latest result to the observer that the new onCreate registers.
     */
    private val viewModel: SsoLogoutWarningViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContent, because window features cannot be requested once
        // content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // From API 33 on, the typed getter is used; older versions use the untyped getter with a
        // cast. A null from the typed getter falls back to DEFAULT.
        val appearance: Appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(appearanceKey, Appearance::class.java)
            else intent.getSerializableExtra(appearanceKey) as Appearance)
            ?: Appearance.DEFAULT

        // Only Appearance.DARK reads the dark logo; every other appearance, including DEFAULT,
        // reads the regular one.
        val siteLogo = if (appearance == Appearance.DARK) intent.extras?.getInt(darkLogoKey) else intent.extras?.getInt(logoKey)
        val appSiteName = intent.getStringExtra(appSiteNameKey)

        // Every result ends the activity. Cancel, Dismissed and Close all report no logout before
        // finish; a logout runs off the main thread and is reported when done, after the dialog closed.
        viewModel.logoutDialogResult.observe(this) {
            when (it) {
                SsoLogoutWarningResult.Cancel,
                SsoLogoutWarningResult.Dismissed,
                SsoLogoutWarningResult.Close -> {
                    runBlocking { PipOidc.logoutHandler(logout = false) }
                    finish()
                }

                SsoLogoutWarningResult.Logout -> {
                    // This scope is not tied to the activity's lifecycle, so the finish() that
                    // follows does not cancel the handler.
                    CoroutineScope(Dispatchers.Main).launch { PipOidc.logoutHandler(logout = true) }
                    finish()
                }
            }
        }

        setContent {
            LogoutWarningPopup(viewModel, appearance, appSiteName, siteLogo)
        }
    }

    companion object {
        private const val appearanceKey = "appearance"
        private const val appSiteNameKey = "appSiteName"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"
        /**
         * The extra keys written here must match the ones onCreate reads.
         */
        fun createIntent(context: Context, appearance: Appearance, appSiteName: String?, appSiteLogo: Int?, appSiteLogoDark: Int?): Intent {
            return Intent(context, SsoLogoutWarningDialogActivity::class.java).apply {
                putExtra(appearanceKey, appearance)
                putExtra(appSiteNameKey, appSiteName)
                putExtra(logoKey, appSiteLogo)
                putExtra(darkLogoKey, appSiteLogoDark)
            }
        }
    }
}
