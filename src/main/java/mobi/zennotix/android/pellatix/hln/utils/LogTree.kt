package mobi.zennotix.android.pellatix.hln.utils

import timber.log.a_2

internal class LogTree(private val _logLevel: Int) : a_2.a_3() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priorities below _logLevel are dropped; equal priority is still logged.
        if (priority >= _logLevel) {
            super.log(priority, tag, message, t);

        }
    }
}
