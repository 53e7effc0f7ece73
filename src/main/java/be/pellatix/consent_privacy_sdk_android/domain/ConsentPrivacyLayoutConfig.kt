/*
 * Holds resource ids for the accent color, the button color and the logo, each defaulting to a
 * resource bundled with the SDK.
 */
package be.pellatix.consent_privacy_sdk_android.domain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import be.pellatix.consent_privacy_sdk_android.R

data class ConsentPrivacyLayoutConfig(
    @ColorRes val topAccentColorResId: Int = R.color.hln_red,
    @ColorRes val buttonColorResId: Int = R.color.hln_red,
    @DrawableRes val logoResId: Int = R.drawable.ic_gdpr,
)
