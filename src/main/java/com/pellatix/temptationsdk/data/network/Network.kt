package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

sealed class Result<out T>
data class Success<out T>(val data: T) : Result<T>()
data class Failure(val error: Throwable) : Result<Nothing>()

/** A failed TMS call: what kind of failure and the service's answer. */
class HttpException(val sdkErrorType: SdkErrorType, val response: String) : Exception("$sdkErrorType: $response")

/** A raw answer that maps to what the SDK hands out. */
interface Mappable<R> {
    fun mapToResult(): R
}

class TmsResponse<T>(private val body: T?, private val errorBody: String?) {
    fun body(): T? = body
    fun errorBody(): String? = errorBody
}

interface Callback<T> {
    fun onResponse(call: Call<T>?, response: TmsResponse<T>?)
    fun onFailure(call: Call<T>?, t: Throwable)
}

interface Call<T> {
    fun enqueue(callback: Callback<T>)
}
