/*
 * Shows a Compose popup listing the caller's PipSession objects and turns the user's choice into
 * one report to PipOidc. createIntent packs sessions, appearance, logos and site name into extras;
 * onCreate unpacks them with defaults, observes the view model's two LiveData values and renders
 * MultipleSessionsPopup. A picked session goes to PipOidc before the activity closes, and onStop
 * covers closing with no result.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

internal class SsoMultipleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoMultipleSessionDialogViewModel by viewModels()

    companion object {
        private const val pipSessionsKey = "pipSessions"
        private const val appearanceKey = "appearance"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"
        private const val appSiteNameKey = "appSiteName"

        fun createIntent(
            pipSessions: ArrayList<PipSession>,
            appearance: Appearance?,
            appSiteLogo: Int?,
            appSiteLogoDark: Int?,
            appSiteName: String?,
            context: Context,
        ): Intent {
            val intent = Intent(context, SsoMultipleSessionDialogActivity::class.java)
            intent.putExtra(pipSessionsKey, pipSessions)
            intent.putExtra(appearanceKey, appearance)
            intent.putExtra(logoKey, appSiteLogo)
            intent.putExtra(darkLogoKey, appSiteLogoDark)
            intent.putExtra(appSiteNameKey, appSiteName)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // A missing or null appearance extra falls back to Appearance.DEFAULT; API 33 and later
        // use the type-checked getter, while older levels cast.
        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(appearanceKey, Appearance::class.java)
        } else {
            intent.getSerializableExtra(appearanceKey) as Appearance?
        }
            ?: Appearance.DEFAULT

        // Absent sessions give an empty list rather than null; on older levels each Parcelable is
        // cast to PipSession.
        val pipSessions: List<PipSession> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(pipSessionsKey, PipSession::class.java) ?: emptyList()
        } else {
            intent.getParcelableArrayListExtra<Parcelable>(pipSessionsKey)?.map { it as PipSession } ?: emptyList()
        }

        val bundle = intent.extras
        // Only DARK picks the dark logo; every other appearance uses the light one. Bundle.getInt
        // returns 0 when the key is absent or holds null, so appSiteLogo is null only when the
        // intent has no extras.
        val appSiteLogo: Int? = if (appearance == Appearance.DARK) {
            bundle?.getInt(darkLogoKey)
        } else {
            bundle?.getInt(logoKey)
        }
        val appSiteName: String? = bundle?.getString(appSiteNameKey)

        // runBlocking holds the main thread until PipOidc has handled the choice. Setting Selected
        // before finishing keeps onStop from also reporting a cancel.
        viewModel.selectedSession.observe(this) {
            runBlocking(Dispatchers.IO) {
                PipOidc.handleSessionSelected(it, true)
            }
            viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Selected)
            finish()
        }

        // Dismissed and Cancel both report CanceledByUser, and NewLogin asks for a new login.
        // Selected reports nothing here because the selection observer already did. The initial
        // null is ignored.
        viewModel.ssoMultipleSessionsDialogResult.observe(this) {
            when (it) {
                SsoMultipleSessionsDialogResult.Dismissed, SsoMultipleSessionsDialogResult.Cancel -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
                    finish()
                }

                SsoMultipleSessionsDialogResult.Selected -> finish()
                SsoMultipleSessionsDialogResult.NewLogin -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                    finish()
                }

                null -> {}
            }
        }

        setContent {
            MultipleSessionsPopup(
                viewModel = viewModel,
                pipSessions = pipSessions,
                appearance = appearance,
                appSiteName = appSiteName,
                logo = appSiteLogo,
            )
        }
    }

    /**
     * isFinishing is false when the activity is only hidden or recreated, so those stops report
     * nothing.
     */
    override fun onStop() {
        super.onStop()
        // A cancel is reported when the activity finishes without a result having been set.
        if (isFinishing && viewModel.ssoMultipleSessionsDialogResult.value == null) {
            PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
        }
    }
}
