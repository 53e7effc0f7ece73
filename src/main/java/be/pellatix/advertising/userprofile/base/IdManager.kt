package be.pellatix.advertising.userprofile.base

import android.content.Context

/**
 * Ids are keyed by a provider-specific string. External ids passed in may have null values.
 */
public interface IdManager {
    /**
     * User IDs indexed by the providers expectation.
     */
    public val userIds: Map<String, String>

    /**
     * External user Ids indexed by some provider-specific string, most of the time the provider id.
     */
    public fun setExternalUserIds(externalUserIds: Map<String, String?>, context: Context)
}
