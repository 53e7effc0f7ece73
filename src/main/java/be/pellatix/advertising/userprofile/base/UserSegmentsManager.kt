package be.pellatix.advertising.userprofile.base

/**
 * The user's segments, per segment type.
 */
public interface UserSegmentsManager {
    public fun segments(): Map<String, Set<String>>

    public fun resetCache()
}
