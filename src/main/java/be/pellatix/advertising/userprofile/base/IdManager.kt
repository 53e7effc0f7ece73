package be.pellatix.advertising.userprofile.base

import android.content.Context

/**
 * Ids are keyed by a provider-specific string.
 */
public interface IdManager {
    /**
     * User IDs indexed by the providers expectation.
     */
    public fun getUserIds(): Map<String, String>

    /**
     * External user Ids indexed by some provider-specific string, most of the time the provider id.
     */
    public fun setExternalUserIds(idMap: Map<String, String>, applicationContext: Context)
}
