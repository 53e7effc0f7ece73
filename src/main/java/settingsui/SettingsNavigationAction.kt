package settingsui

import androidx.annotation.StringRes
import be.pellatix.android.news.mobilehln.R

/** The rows of the settings screen and the label each shows. */
enum class SettingsNavigationAction(@StringRes val label: Int) {
    NOTIFICATIONS_GENERAL(R.string.settings_notifications),
    PRIVACY(R.string.settings_privacy),
    WIDGET(R.string.settings_widget),
    TERMS_OF_USE(R.string.settings_terms_of_use),
    APP_INFO(R.string.settings_app_info),
    CONTACT_INFO(R.string.settings_contact_info),
    REMOVE_ACCOUNT(R.string.settings_remove_account),
}
