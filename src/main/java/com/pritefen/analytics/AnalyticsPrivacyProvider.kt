/*
 * Supplies Tag Manager with the current consent string as a custom variable, falling back to a
 * fixed placeholder while ConsentManager returns null.
 */
package com.pritefen.analytics

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

import to.ConsentManager

@Keep
class AnalyticsPrivacyProvider : CustomVariableProvider {

  var consentsString: String? = null

  override fun getValue(map: MutableMap<String, Any>): String {
    consentsString = ConsentManager.getConsentsString()
    return consentsString ?: "not initialized yet"
  }
}
