/*
 * A server session id with the account's email, Parcelable so it can travel in a Bundle or Intent.
 */
package net.pellatix.pipoidcsdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PipSession(val sessionId: String, val email: String) : Parcelable
