package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/** The destinations' platform spacing under the common layer's name. */
typealias AmaliaDestinationSpacing = nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
