/*
 * Runs use cases on one shared thread pool, calling onFinished after run even when run throws.
 */
package be.evvetec.substratum.threading

import be.evvetec.substratum.usecase.AbstractUseCase
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs each use case on a pool thread and marks it finished afterwards.
 */
class ThreadExecutor private constructor(properties: ThreadPoolProperties) : Executor {
    private val pool = with(properties) { ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue) }

    override fun execute(useCase: AbstractUseCase) {
        pool.execute {
            try {
                useCase.run()
            } finally {
                useCase.onFinished()
            }
        }
    }

    companion object {
        /**
         * With an unbounded queue the pool never grows past its three core threads; extra work
         * waits in the queue, so the maximum of five is never reached.
         */
        val INSTANCE: Executor = ThreadExecutor(ThreadPoolProperties(3, 5, 120, TimeUnit.SECONDS, LinkedBlockingQueue()))
    }
}
