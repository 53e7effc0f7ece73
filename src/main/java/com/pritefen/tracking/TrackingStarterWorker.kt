/*
 * Runs one background upload through TrackingUploader. enqueue submits a one-time request for this
 * worker under the "TrackingStarterTag" tag, and WorkManager later calls doWork on it.
 */
package com.pritefen.tracking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import os.TrackingUploader

class TrackingStarterWorker(private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val trackingUploader = TrackingUploader(appContext)
        trackingUploader.upload()
        // Success is reported as soon as upload returns, so WorkManager never retries this
        // request.
        return Result.success()
    }

    companion object Scheduler {

        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.b()
            workManager.enqueue(
                OneTimeWorkRequestBuilder<TrackingStarterWorker>()
                    .addTag("TrackingStarterTag")
                    .build()
            )
        }
    }
}
