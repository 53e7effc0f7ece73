/*
 * Starts the consent activity with its modal extra set to true, launched from the given activity.
 */
package to

import android.app.Activity
import android.content.Intent
import com.pritefen.ConsentPrivacyActivity

/** Opens the privacy choices screen. */
object PrivacyUi {
    fun showConsentModal(activity: Activity) {
        activity.startActivity(Intent(activity, ConsentPrivacyActivity::class.java).putExtra(ConsentPrivacyActivity.EXTRA_MODAL, true))
    }
}
