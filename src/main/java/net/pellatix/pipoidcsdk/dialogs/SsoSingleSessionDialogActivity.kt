/*
 * Shows a Compose popup that lets the user either keep an existing single sign-on session or start
 * a new login, then reports the choice to PipOidc and closes. The companion's createIntent packs
 * the email, a successful login result, the appearance and logo resources into extras, and
 * onCreate reads them back under the same keys. onCreate renders SingleSessionPopup with the
 * shared view model and observes that view model's result. Cancel, dismiss and close hand back the
 * stored login result, NewLogin hands back StartNewLogin, and every outcome ends the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

open class SsoSingleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoSingleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android only accepts window feature requests before content is added, so this must stay
        // ahead of setContent.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // From API 33 the typed lookup is used, and older releases use the untyped one. A null
        // typed lookup falls back to Appearance.DEFAULT.
        val appearance: Appearance = (
            if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.TIRAMISU
            ) {
                intent.getSerializableExtra(
                    appearanceKey,
                    Appearance::class.java
                )
            } else {
                (
                    intent.getSerializableExtra(
                        appearanceKey
                    ) as Appearance
                    )
            }
            ) ?: Appearance.DEFAULT

        val loginResult: SsoLoginResult? =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(loginResultKey, SsoLoginResult::class.java)
            } else {
                (intent.extras?.getSerializable(loginResultKey) as SsoLoginResult)
            }

        // Picks the dark logo key when the appearance is DARK and the normal logo key otherwise.
        @DrawableRes val appSiteLogo: Int? = intent.extras?.run {
            if (appearance == Appearance.DARK) {
                getInt(darkLogoKey)
            } else {
                getInt(logoKey)
            }
        }

        val email = intent.extras?.getString(emailKey)

        // The observer is bound to this activity's lifecycle and registered before setContent, so
        // the first result set from the popup is delivered here.
        viewModel.ssoSingleSessionDialogResult.observe(this) {
            when (it) {
                SsoSingleSessionDialogResult.Cancel,
                SsoSingleSessionDialogResult.Dismissed,
                SsoSingleSessionDialogResult.CloseButton -> {
                    // All three closing outcomes return the session result that came in through
                    // the intent, unchanged.
                    PipOidc.handleSessionDialogResult(loginResult!!)
                    finish()
                }
                SsoSingleSessionDialogResult.NewLogin -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                    finish()
                }
            }
        }

        setContent {
            SingleSessionPopup(
                viewModel = viewModel,
                appearance = appearance,
                email = email,
                logo = appSiteLogo
            )
        }
    }

    companion object {
        /**
         * These keys are shared by createIntent and onCreate, so renaming one side alone makes the
         * lookup miss.
         */
        private const val emailKey = "email"
        private const val loginResultKey = "loginResult"
        private const val appearanceKey = "appearance"
        private const val logoKey = "logo"
        private const val darkLogoKey = "darkLogo"
        private const val appSiteNameKey = "appSiteName"

        /**
         * Only SsoLoginResult.Success is accepted, so loginResult in onCreate is the success
         * passed here.
         */
        fun createIntent(
            email: String,
            loginResult: SsoLoginResult.Success,
            appearance: Appearance,
            @DrawableRes appSiteLogo: Int?,
            @DrawableRes appSiteLogoDark: Int?,
            appSiteName: String?,
            context: Context
        ): Intent {
            return Intent(
                context,
                SsoSingleSessionDialogActivity::class.java
            ).apply {
                putExtra(emailKey, email)
                putExtra(loginResultKey, loginResult)
                putExtra(appearanceKey, appearance)
                putExtra(logoKey, appSiteLogo)
                putExtra(darkLogoKey, appSiteLogoDark)
                putExtra(appSiteNameKey, appSiteName)
            }
        }
    }
}
