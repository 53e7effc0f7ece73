/*
 * Holds the IO and main dispatchers. The companion gives the stock ones, and constructor arguments
 * or subclasses can swap them.
 */
package be.pellatix.advertising.userprofile.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

public open class Dispatchers(
    public val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
    public val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main,
) {
    public companion object Default : Dispatchers()
}
