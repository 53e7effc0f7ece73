/*
 * Tracks a use case's lifecycle in a volatile state field and passes itself to the executor when
 * started. execute() skips cancelled instances, cancelIfNotYetRunning() cancels unless running,
 * and onFinished() resets to IDLE.
 */
package be.evvetec.substratum.usecase

import be.evvetec.substratum.threading.Executor

abstract class AbstractUseCase(private val threadExecutor: Executor) : UseCase {
    @Volatile
    protected var _currentState: USECASE_STATE = USECASE_STATE.IDLE

    protected enum class USECASE_STATE {
        RUNNING, IDLE, CANCELLED

    }

    val isRunning: Boolean
        get() = _currentState == USECASE_STATE.RUNNING

    fun cancelIfNotYetRunning() {
        if (_currentState != USECASE_STATE.RUNNING) _currentState = USECASE_STATE.CANCELLED
    }

    fun onFinished() {
        _currentState = USECASE_STATE.IDLE
    }

    override fun execute() {
        // Once cancelled, execute does nothing until onFinished sets the state back to IDLE.
        if (_currentState != USECASE_STATE.CANCELLED) {
            _currentState = USECASE_STATE.RUNNING
            threadExecutor.execute(this)
        }
    }

    abstract override fun run()
}
