package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/**
 * Keep track of how many times the video feedback dialog is shown.
 */
public class AmaliaVideoFeedbackUseCase(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val oneTimeUseCase: AmaliaOneTimeUseCase
) {
    // This is a class-level variable to prevent multiple increments for every subscriber of the flow.
    private var isIncremented = false

    /**
     * Returns the current count and increments it.
     */
    private suspend fun getAndIncrementCount(): Int {
        // A missing key counts as 0.
        val currentCount =
            cacheDataStore.data.map { it[intPreferencesKey(KEY)] ?: 0 }.first()

        // The count is increased at most once per instance, however many times the flow emits or
        // is collected.
        if (!isIncremented) {
            cacheDataStore.edit { preferences ->
                preferences[intPreferencesKey(KEY)] = currentCount + 1
            }
            isIncremented = true
        }

        return currentCount
    }

    /**
     * Is it the second visit?
     */
    private suspend fun isSecondVisit(): Boolean {
        // The count is read before it is increased: a stored 0 gives false, a stored 1 gives true.
        return getAndIncrementCount() >= 1
    }

    /**
     * Whether the video feedback dialog can be shown.
     */
    public fun canShow(): Flow<Boolean> {
        // Counting happens only when the one-time check allows showing, so no count is stored for
        // emissions where it returns false.
        return oneTimeUseCase.canShow(OneTimeKey.VIDEO_FEEDBACK_DIALOG)
            .map { if (!it) false else isSecondVisit() }
    }

    /**
     * Mark the video feedback dialog as shown.
     */
    public suspend fun setShown() {
        oneTimeUseCase.setShown(OneTimeKey.VIDEO_FEEDBACK_DIALOG)
    }

    public companion object {
        internal const val KEY = "VIDEO_FEEDBACK_DIALOG_SHOW_COUNT"
    }
}
