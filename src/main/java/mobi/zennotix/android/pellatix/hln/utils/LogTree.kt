/*
 * Timber debug tree that drops every log call whose priority is below the level given at
 * construction.
 */
package mobi.zennotix.android.pellatix.hln.utils

import timber.log.Timber

internal class LogTree(private val _logLevel: Int) : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= _logLevel) {
            super.log(priority, tag, message, t);

        }
    }
}
