/*
 * Turns the car library's integer connection type, observed with the app lifecycle owner, into a
 * two-value state held in a StateFlow. Each update first records the state name as a crash-report
 * key, then publishes it.
 */
package nl.garnolin.mcdpg.amalia.car.ui.state

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey

class CarConnectionStateRepository(
    appLifecycleOwner: LifecycleOwner,
    carConnection: CarConnection,
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {

    /**
     * Starts as NotConnected until the first observed type arrives; StateFlow does not re-emit a
     * value equal to the current one.
     */
    private val mutableCarConnectionState = MutableStateFlow(CarConnectionState.NotConnected)
    val carConnectionState: StateFlow<CarConnectionState> = mutableCarConnectionState.asStateFlow()

    init {
        carConnection.type.observe(appLifecycleOwner) {
            updateState(it)
        }
    }

    private fun updateState(type: Int) {
        val newState = when (type) {
            CarConnection.CONNECTION_TYPE_NOT_CONNECTED -> CarConnectionState.NotConnected
            // Projection and native both count as connected, and any unknown type falls back to
            // NotConnected.
            CarConnection.CONNECTION_TYPE_PROJECTION, CarConnection.CONNECTION_TYPE_NATIVE -> CarConnectionState.Connected
            else -> CarConnectionState.NotConnected
        }
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.CarConnectionState, newState.name)
        mutableCarConnectionState.value = newState
    }
}
