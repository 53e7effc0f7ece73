/*
 * Callbacks the host implements to receive the SDK's results and log output.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface ResolveDelegate {
    fun success(response: ResolveResponse)
    fun error(sdkErrorType: SdkErrorType, exception: Exception)
}

/**
 * Unlike ResolveDelegate, errors here carry the raw response text instead of an exception.
 */
interface GetIdsDelegate {
    fun success(response: IdsResponse)
    fun error(sdkErrorType: SdkErrorType, response: String)
}

/**
 * priority is a plain Int, not the LogDogLevel used inside the SDK.
 */
interface LogDelegate {
    fun log(tag: String, message: String, priority: Int)
    fun breadCrumb(message: String)
}
