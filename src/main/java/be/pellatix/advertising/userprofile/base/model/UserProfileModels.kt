/*
 * Plain data types shared by the SDK and its back ends: hand-set consent flags, kinds of user id,
 * events reported to the host and one config per back end. UserProfileSdkEvent and
 * UserProfileConfig are sealed, so a when expression over either must cover each subclass or have
 * an else branch.
 */
package be.pellatix.advertising.userprofile.base.model

/**
 * The consent the host app sets by hand.
 */
public data class UserProfileConsent(
    val isDeviceClassAllowed: Boolean,
    val isSegmentsAllowed: Boolean,
)

public enum class UserProfileIdType { ANDROID_IDFA, ADVERTISING_ID, DEVICE_ID, APP_SET_ID }

public sealed class UserProfileSdkEvent {
    public data class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
    public data class Error(val message: String, val throwable: Throwable? = null) : UserProfileSdkEvent()
}

/**
 * One back end the SDK works with.
 */
public sealed class UserProfileConfig {
    public data class Cxense(
        val username: String,
        val apiKey: String,
        val siteIdBundleIds: Map<String, String>,
        val siteGroupIds: Map<String, List<String>>,
    ) : UserProfileConfig()

    public data class InHouseData(
        val environment: String,
        val dmoiApiKey: String,
        val rdmoiRotatingFrequencyInDays: Int,
    ) : UserProfileConfig()
}
