/*
 * Runs each posted runnable at once on the calling thread, with no queuing.
 */
package be.evvetec.substratum.threading

class TestingMainThread : IMainThread {
    override fun post(runnable: Runnable) {
        runnable.run()
    }
}
