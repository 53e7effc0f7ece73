/*
 * Contract for running an AbstractUseCase, leaving thread choice to implementations.
 */
package be.evvetec.substratum.threading

import be.evvetec.substratum.usecase.AbstractUseCase

interface Executor {
    fun execute(useCase: AbstractUseCase)
}
