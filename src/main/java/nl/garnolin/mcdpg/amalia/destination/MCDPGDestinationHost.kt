/*
 * Implemented by the activity hosting destination fragments, so they can signal they are finished.
 */
package nl.garnolin.mcdpg.amalia.destination

public interface MCDPGDestinationHost {
    public fun onDestinationFinish()
}
