/*
 * Builds a MonitorReducer for the shared Monitor, and turns its logging on from the analytics
 * logging setting.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class MonitorReducerFactory(
    private val monitor: Monitor,
    private val coreModuleSettings: AmaliaCoreSettings
) {

    fun create(): MonitorReducer {
        return MonitorReducer(
            monitor = monitor,
            shouldLog = coreModuleSettings.logging.analyticsEnabled
        )
    }
}
