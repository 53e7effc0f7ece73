package nl.garnolin.mcdpg.amalia.util.systemui

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Shows and hides the system bars for full-screen players, on [mainDispatcher].
 */
class SystemUiVisibilityManager(private val mainDispatcher: CoroutineDispatcher)
