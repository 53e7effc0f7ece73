package app.util

import android.content.res.Configuration

/**
 * Hash of the device configuration that resource lookups depend on.
 */
object ConfigurationHasher {
    fun hash(configuration: Configuration): Int = configuration.hashCode()
}
