package com.pritefen.settings

import android.app.Activity
import to.PrivacyUi

/** Opens the privacy choices over the settings. */
fun Activity.openPrivacySettings() = PrivacyUi.showConsentModal(this)
