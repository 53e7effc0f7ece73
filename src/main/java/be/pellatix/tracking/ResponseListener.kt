/*
 * A single-method callback for tracking responses that can be written as a Kotlin lambda.
 */
package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingResponse

fun interface ResponseListener {
    fun onResponse(response: TrackingResponse)
}
