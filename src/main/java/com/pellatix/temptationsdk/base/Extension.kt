/*
 * Small helpers used across the SDK: null-safe callbacks, Result transforms and hooks, screen size
 * and density lookups from a possibly null Context, dp/px conversion, and suspending adapters that
 * turn a callback-based Call into a Result. The density helpers form a chain: a Context gives
 * densityDpi, which maps to a bucket name, which can map back to a canonical dpi.
 */
package com.pellatix.temptationsdk.base

import android.content.Context
import android.content.res.Resources

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Call
import com.pellatix.temptationsdk.data.network.Callback
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

inline fun <T> T?.notNull(f: (it: T) -> Unit) {
    if (this != null) {
        f(this)
    }
}

inline fun <T, R> ifNotNull(input: T?, callback: (T) -> R): R? {
    return input?.let(callback)
}

/**
 * A Failure is returned unchanged, so map never runs on it.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T, R> Result<T>.mapOnSuccess(map: (data: T) -> R): Result<R> {
    return when (this) {
        is Success -> Success(map(data))
        is Failure -> this
    }
}

fun Context?.getScreenWidth(): Int? {
    val displayMetrics = this.displayMetrics()
    return displayMetrics?.widthPixels
}

fun Context?.getScreenHeight(): Int? {
    val displayMetrics = this.displayMetrics()
    return displayMetrics?.heightPixels
}

/**
 * Every Context helper yields null instead of throwing when the Context or its resources are null.
 */
fun Context?.displayMetrics() = this?.resources?.displayMetrics

fun Context?.deviceDensity(): Int? {
    val metrics = this.displayMetrics()
    return metrics?.densityDpi
}

/**
 * Several in-between dpi values fold into one bucket: 420 and 440 give xxhdpi, and 280 gives
 * xhdpi. Any value not listed gives null.
 */
fun Int.getDeviceDensityString(): String? = when (this) {
    120 -> "ldpi"
    160 -> "mdpi"
    240, 213 -> "hdpi"
    320 -> "xhdpi"
    480, 420, 440, 400, 340, 360 -> "xxhdpi"
    640, 560 -> "xxxhdpi"
    280, 260, 300 -> "xhdpi"
    else -> null
}

/**
 * Returns one canonical dpi per bucket, so 213 goes to "hdpi" and back to 240, not 213. Unknown
 * names give null.
 */
fun String.getDeviceDensityInt(): Int? = when (this) {
    "ldpi" -> 120
    "hdpi" -> 240
    "xhdpi" -> 320
    "xxhdpi" -> 480
    "xxxhdpi" -> 640
    "mdpi" -> 160
    else -> null
}

/**
 * Null when the Context is null or its dpi is not in the table above.
 */
fun Context?.getDynamicDeviceDensity(): String? {
    val deviceDensity = this.deviceDensity() ?: return null
    return deviceDensity.getDeviceDensityString()
}

/**
 * Uses the system display metrics rather than a passed Context, and truncates toward zero: at
 * density 2.625, 100 px gives 38 dp.
 */
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * At density 2.625, 10 dp gives 26.25, which truncates to 26 px.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

suspend inline fun <reified T : Mappable<R>, R> Call<T>.getResult(): Result<T> =
    suspendCoroutine {
        // A present body resumes with Success. A missing body resumes with
        // Failure(PARSE_RESPONSE_ERROR). A transport failure resumes with its throwable.
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>?, response: TmsResponse<T>?) {
                response?.body()?.let { body ->
                    it.resume(Success(body))
                }
                if (response?.body() == null) {
                    it.resume(Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")))
                }
            }

            override fun onFailure(call: Call<T>?, t: Throwable) {
                it.resume(Failure(t))
            }
        })
    }

/**
 * Handles a missing body or a transport failure the same way as getResult, but for calls whose
 * body is plain text rather than a Mappable type.
 */
suspend inline fun Call<String>.getPlainTextResult(): Result<String> = suspendCoroutine {
    enqueue(object : Callback<String> {
        override fun onResponse(call: Call<String>?, response: TmsResponse<String>?) {
            response?.body()?.let { body ->
                it.resume(Success(body))
            }
            if (response?.body() == null) {
                it.resume(Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")))
            }
        }

        override fun onFailure(call: Call<String>?, t: Throwable) {
            it.resume(Failure(t))
        }
    })
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Success) action(data)
    return this
}

/**
 * The action runs later in a coroutine on scope, and this returns the same Result at once, so
 * chained calls do not wait for it.
 */
inline fun <T> Result<T>.onScopedSuccess(scope: CoroutineScope, crossinline action: (T) -> Unit): Result<T> {
    if (this is Success) {
        scope.launch {
            action(data)
        }
    }
    return this
}

/**
 * A Failure whose error is null triggers nothing. This returns Unit, so it ends a chain.
 */
inline fun <T> Result<T>.onScopedError(scope: CoroutineScope, crossinline action: (Throwable) -> Unit) {
    if (this is Failure) {
        error?.let { error ->
            scope.launch {
                action(error)
            }
        }
    }
}

/**
 * Runs the action synchronously, unlike onScopedError, and ignores a null error.
 */
inline fun <T> Result<T>.onError(action: (Throwable) -> Unit) {
    if (this is Failure) {
        error?.let { action(it) }
    }
}

/**
 * A non-null receiver is returned without taking the lock. Otherwise block runs while holding lock
 * and its value is returned; this function does not store that value.
 */
inline fun <T> T?.sync(lock: Any, block: () -> T): T {
    return this ?: synchronized(lock) { block() }
}
