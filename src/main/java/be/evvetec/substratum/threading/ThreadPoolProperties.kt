/*
 * Bundles the arguments a thread pool needs, with keepAliveTime measured in timeUnit and waiting
 * tasks held in workQueue.
 */
package be.evvetec.substratum.threading

import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

data class ThreadPoolProperties(
    val corePoolSize: Int,
    val maxPoolSize: Int,
    val keepAliveTime: Long,
    val timeUnit: TimeUnit,
    val workQueue: BlockingQueue<Runnable>
)
