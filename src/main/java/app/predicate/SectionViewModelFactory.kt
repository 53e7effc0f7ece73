/*
 * Builds the section view model from the given dependencies, leaving it the default refresh
 * handler.
 */
package app.predicate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.flow.StateFlow

import repository.SectionRepository
import theme.Themes.Theme

class SectionViewModelFactory(
    private val sectionRepository: SectionRepository,
    private val sectionDataUseCase: SectionDataUseCase,
    private val sectionTheme: StateFlow<Theme>?,
    private val trackException: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast to T, so this factory must only be asked for
     * SectionViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SectionViewModel(
            sectionRepository,
            sectionDataUseCase,
            sectionTheme,
            trackException = trackException
        ) as T
    }
}
