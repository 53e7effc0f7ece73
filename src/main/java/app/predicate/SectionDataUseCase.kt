package app.predicate

import repository.SectionBundle
import repository.SectionRepository
import kotlinx.coroutines.flow.Flow

/** A section's feed, as the section screen shows it. */
class SectionDataUseCase(private val sectionRepository: SectionRepository) {
    fun getSectionFeed(sectionName: String): Flow<SectionBundle> = sectionRepository.getSection(sectionName)
}
