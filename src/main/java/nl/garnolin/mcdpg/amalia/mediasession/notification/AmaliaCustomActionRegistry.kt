/*
 * Lists a fixed set of the four custom actions, with the speed toggle seeded at 1.0x.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

internal class AmaliaCustomActionRegistry {

    val actions = setOf(
        AmaliaDismiss,
        AmaliaRewind,
        AmaliaForward,
        AmaliaTogglePlaybackSpeed(1.0f)
    )
}
