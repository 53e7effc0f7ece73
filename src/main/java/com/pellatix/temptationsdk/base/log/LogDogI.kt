/*
 * Logging contract that the LogDog object calls into.
 */
package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.domain.LogDelegate

interface LogDogI {
    /**
     * Each call carries the routing flags, so the implementation decides per message whether to
     * use logcat and the delegate.
     */
    fun log(level: LogDogLevel, printToLogcat: Boolean, sendToDelegate: Boolean, tag: String, message: String, throwable: Throwable?)
    fun bindLogDelegate(logDelegate: LogDelegate)
    fun unbindLogDelegate()
    fun breadCrumb(message: String)
}
