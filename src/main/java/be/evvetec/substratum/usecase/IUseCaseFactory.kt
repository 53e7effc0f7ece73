/*
 * Declares a factory that returns a use case instance for a given one.
 */
package be.evvetec.substratum.usecase

interface IUseCaseFactory {
    fun getUseCaseInstance(useCase: AbstractUseCase): AbstractUseCase
}
