/*
 * Holds one boolean that Gson reads from the JSON key overlayOpen.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge

import com.google.gson.annotations.SerializedName

data class OverlayState(@SerializedName("overlayOpen") val overlayOpen: Boolean)
