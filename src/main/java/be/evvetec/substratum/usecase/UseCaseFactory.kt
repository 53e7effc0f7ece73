/*
 * Factory that hands back the supplied use case unchanged, creating nothing new.
 */
package be.evvetec.substratum.usecase

class UseCaseFactory : IUseCaseFactory {

    override fun getUseCaseInstance(useCase: AbstractUseCase): AbstractUseCase {
        return useCase
    }
}
