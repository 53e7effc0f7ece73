package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/** The SDK's tracking bus, under the name the newer modules use. */
typealias AmaliaTrackingDispatcher = MCDPGTrackingDispatcher
