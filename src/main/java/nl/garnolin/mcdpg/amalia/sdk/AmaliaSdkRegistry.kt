/*
 * Keeps one process-wide registry, created lazily by getInstance, that pairs a module registry
 * with SDK settings supplied later through init.
 */
package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

class AmaliaSdkRegistry(val moduleRegistry: AmaliaModuleRegistry) {

    private var settingsState: AmaliaSdkSettings? = null
    /**
     * Reading this before init throws IllegalStateException; calling init again replaces the
     * settings.
     */
    val settings: AmaliaSdkSettings
        get() = settingsState ?: throw IllegalStateException("AmaliaSdk is not installed.")

    fun init(settings: AmaliaSdkSettings) {
        settingsState = settings
    }

    companion object {
        @Volatile
        private var INSTANCE: AmaliaSdkRegistry? = null

        fun getInstance(): AmaliaSdkRegistry {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AmaliaSdkRegistry(AmaliaModuleRegistry()).also { INSTANCE = it }
            }
        }
    }
}
