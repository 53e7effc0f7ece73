package identity

import to.ConsentManager

/** The ids the ad server may know the user by. */
object UserIdProvider {
    fun getUserIds(): Map<String, Any?> =
        if (ConsentManager.getTargetedAdvertisingConsent()) mapOf("authId" to ConsentManager.getAuthId()) else emptyMap()
}
