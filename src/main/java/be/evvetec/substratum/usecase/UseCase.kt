package be.evvetec.substratum.usecase

/**
 * A unit of work: execute hands it to its executor, which calls run.
 */
interface UseCase : Runnable {
    fun execute()
    override fun run()
}
