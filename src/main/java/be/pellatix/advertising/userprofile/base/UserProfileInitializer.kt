/*
 * Each back end turns its own config type into the four managers the SDK uses.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.model.InitializationResult

public interface UserProfileInitializer<Config> {
    public fun init(applicationContext: Context, config: Config): InitializationResult
}
