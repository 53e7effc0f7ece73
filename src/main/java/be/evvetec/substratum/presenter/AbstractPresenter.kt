/*
 * Base for presenters that keeps the executor, main-thread poster and use-case factory for
 * subclasses, which hand UI work to the main thread through postOnUiThread.
 */
package be.evvetec.substratum.presenter

import be.evvetec.substratum.threading.Executor
import be.evvetec.substratum.threading.IMainThread
import be.evvetec.substratum.usecase.IUseCaseFactory

abstract class AbstractPresenter(
    protected var executor: Executor,
    protected var mainThread: IMainThread,
    protected var useCaseFactory: IUseCaseFactory
) {
    /**
     * This posts through the mainThread given to the constructor.
     */
    protected fun postOnUiThread(runnable: Runnable) {
        mainThread.post(runnable)
    }
}
