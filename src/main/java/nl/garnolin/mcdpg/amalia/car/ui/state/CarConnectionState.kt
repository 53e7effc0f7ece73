/*
 * Two-value car connection status, published as a flow by the repository.
 */
package nl.garnolin.mcdpg.amalia.car.ui.state

enum class CarConnectionState {
    NotConnected,
    Connected,
}
