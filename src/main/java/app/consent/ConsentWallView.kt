/*
 * Shows the given content only while the view model reports social-media consent, and shows a
 * consent wall otherwise. Tapping the wall opens the consent activity. An OK result makes the view
 * model reread consent, and the new state recomposes this function.
 */
package app.consent

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobilehln.R
import com.pritefen.onboarding.PrivacyConsentTCF2Activity

@Composable
fun ConsentWall(
    viewModel: ConsentViewModel = viewModel(),
    content: @Composable () -> Unit
) {

    // collectAsState recomposes this function whenever the view model's flow emits a new
    // ConsentState.
    val hasConsent by viewModel.getConsentState().collectAsState()
    val context = LocalContext.current
    // The launcher is remembered across recompositions. Results other than RESULT_OK leave the
    // state untouched, so the wall stays.
    val consentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.grantSocialMediaConsent()
            }
        }

    if (hasConsent.hasSocialMediaConsent) {
        content()
    } else {
        ConsentWallCompose(
            R.string.consent_disclaimer_text, R.string.consent_disclaimer_button,
            onConsentChange = {
                consentLauncher.launch(PrivacyConsentTCF2Activity.createIntent(context, false, true))
            }
        )
    }

}
