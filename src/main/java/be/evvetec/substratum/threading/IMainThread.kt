package be.evvetec.substratum.threading

/**
 * Implemented by MainThread for Android and by TestingMainThread, which runs the runnable inline.
 */
interface IMainThread {
    /**
     * Make a runnable operation run in the main thread.
     * @param runnable The runnable to run
     */
    fun post(runnable: Runnable)
}
