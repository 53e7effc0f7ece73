/*
 * Sends structured log records to AWS CloudWatch Logs through a Cognito-backed client fixed to the
 * EU_WEST_1 region. log serialises an AwsLog to JSON with the level name filled in and wraps it in
 * an event stamped with the current time. logEventRequest drops events below maxLogLevel, and
 * sendLogToAws runs the rest on logScope. Each send first makes sure the current stream exists,
 * then puts the event. prepareLogStream must run first, because every send and stream creation
 * uses the shared LOG_STREAM name it sets.
 */
package com.pellatix.temptationsdk.base.log.aws

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.logging.LogFactory
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import com.amazonaws.services.logs.model.CreateLogStreamRequest
import com.amazonaws.services.logs.model.DataAlreadyAcceptedException
import com.amazonaws.services.logs.model.InputLogEvent
import com.amazonaws.services.logs.model.InvalidSequenceTokenException
import com.amazonaws.services.logs.model.PutLogEventsRequest
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Logger for AWS Cloud Watch Logs
 */
class AwsCloudWatchLogger(
    context: Context,
    val provider: CognitoCachingCredentialsProvider = CognitoCachingCredentialsProvider(
        context,
        IDENTITY_POOL,
        Regions.EU_WEST_1
    ),
    val client: AmazonCloudWatchLogsClient = AmazonCloudWatchLogsClient(provider).apply {
        this.setRegion(Region.getRegion(Regions.EU_WEST_1))
    },
    private val logScope: CoroutineScope = CoroutineScope(Dispatchers.IO) + SupervisorJob()
) {
    // Threshold for sending: an event passes only when its level's numeric value is not below this
    // level's value.
    internal var maxLogLevel: LogFactory.Level = LogFactory.Level.OFF
        set(value) {
            field = value
            LogDog.info("AwsCloudWatchLogger", "Setting AWS CloudWatch log level to $value")
        }

    // Serialises the check-and-create step so concurrent sends do not each create the same stream.
    internal val logStreamLock = Mutex()
    // Stream names this instance has created successfully, so each stream is created at most once
    // per instance.
    internal val createdLogStreams = mutableListOf<String>()

    companion object {
        private const val TAG = "AwsCloudWatchLogger"

        const val IDENTITY_POOL = "eu-west-1:00000000-0000-0000-0000-000000000000"

        internal var LOG_GROUP = "/aws/lambda/tms-app-sdk-logging-android"
        // Placeholders replaced in buildLogStreamName: the date, the epoch milliseconds, and the
        // tracking id.
        internal var LOG_STREAM_TEMPLATE = "[<DATE>]T[<TIMESTAMP>]^<TRACKING-ID>"
        // Lives in the companion object, so every instance shares it and writes to the stream the
        // latest prepareLogStream call named.
        internal var LOG_STREAM = ""
        internal var TACKING_ID_UNKNOWN = "unknown"
    }

    // The date and the timestamp come from one clock reading. With a null id and a timestamp of
    // 1000, the stream name ends in "T[1000]^unknown".
    private fun buildLogStreamName(trackingId: String?): String {
        val now = Calendar.getInstance()
        val timestamp = now.timeInMillis
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(timestamp)

        // [<DATE>]T[<timestamp>]^<tracking-id>
        return LOG_STREAM_TEMPLATE
            .replace("<DATE>", date)
            .replace("<TIMESTAMP>", timestamp.toString())
            .replace("<TRACKING-ID>", trackingId ?: TACKING_ID_UNKNOWN)
    }

    private fun createLogStream(): Job {
        LogDog.info("AwsCloudWatchLogger", "Creating AWS Log stream $LOG_GROUP/$LOG_STREAM")

        val createLogStreamRequest =
            CreateLogStreamRequest().withLogGroupName(LOG_GROUP).withLogStreamName(LOG_STREAM)

        // Failure only logs a warning and leaves the stream out of createdLogStreams, so the next
        // send tries to create it again.
        return logScope.launch {
            runCatching {
                client.createLogStream(createLogStreamRequest)
            }.onFailure { e ->
                LogDog.warn(
                    TAG,
                    "Failed to create AWS Log stream $LOG_GROUP/$LOG_STREAM",
                    e
                )
            }.onSuccess {
                createdLogStreams.add(LOG_STREAM)
            }
        }
    }

    private fun logEventRequest(inputLogEvent: InputLogEvent, logLevel: LogFactory.Level) {
        // Filtered events are dropped here and never start a coroutine.
        if (logLevel.value < maxLogLevel.value) {
            LogDog.verbose(
                "AwsCloudWatchLogger",
                "Log with $logLevel(${logLevel.value}) is lower than max log level $maxLogLevel(${maxLogLevel.value}): Ignoring Log"
            )
            return
        }

        sendLogToAws(inputLogEvent)
    }

    private fun sendLogToAws(inputLogEvent: InputLogEvent): Job {
        return logScope.launch {
            LogDog.verbose(TAG, "Sending log to AWS CloudWatch: $inputLogEvent")

            // The creation job is joined while the lock is held, so a second sender waits until
            // the first creation attempt has finished.
            logStreamLock.withLock {
                if (!createdLogStreams.contains(LOG_STREAM)) {
                    createLogStream().join()
                }
            }

            // The put runs even if stream creation failed, and any resulting error reaches the
            // catch blocks below.
            val putRequest = PutLogEventsRequest()
                .withLogGroupName(LOG_GROUP)
                .withLogStreamName(LOG_STREAM)
                .withLogEvents(listOf(inputLogEvent))

            // Every failure is caught and logged, so a send never fails the coroutine.
            try {
                client.putLogEvents(putRequest)
            } catch (e: InvalidSequenceTokenException) {
                // This retries once with the token taken from the exception. A failure of this
                // retry is logged here.
                runCatching {
                    // The retry reuses the same request with the sequence token the service
                    // reported as expected.
                    client.putLogEvents(putRequest.withSequenceToken(e.expectedSequenceToken))
                }.onFailure { retryError ->
                    LogDog.warn(TAG, "Failed to send log to AWS CloudWatch", retryError)
                }
            } catch (e: DataAlreadyAcceptedException) {
                LogDog.warn(TAG, "Data already accepted by AWS CloudWatch", e)
            } catch (e: Exception) {
                LogDog.warn(TAG, "Failed to send log to AWS CloudWatch", e)
            }
        }
    }

    fun prepareLogStream(trackingId: String? = null) {
        // Each call starts a new stream name, and that stream is created on the next send.
        LOG_STREAM = buildLogStreamName(trackingId)
    }

    fun log(awsLog: AwsLog, logLevel: LogFactory.Level) {
        // The adapter is built again on every call.
        val moshi = Moshi.Builder().build().adapter(AwsLog::class.java)
        // The copy overwrites the record's level with the name of the level passed in.
        val json = moshi.toJson(awsLog.copy(level = logLevel.name))

        val inputLogEvent = InputLogEvent()
            .withMessage(json)
            .withTimestamp(Calendar.getInstance().timeInMillis)

        logEventRequest(inputLogEvent, logLevel)
    }
}
