/*
 * The user's email with an optional subject id, Serializable so it fits in a Bundle.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

data class Userinfo(val email: String, val sub: String? = null) : Serializable
