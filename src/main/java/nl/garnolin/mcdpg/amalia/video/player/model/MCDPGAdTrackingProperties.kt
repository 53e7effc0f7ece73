package nl.garnolin.mcdpg.amalia.video.player.model

import nl.garnolin.mcdpg.overlay.video.data.MCDPGAmaliaVideoOverlayAdProperties

/** The ad targeting properties of a video, held by the overlay's ad properties class. */
typealias MCDPGAdTrackingProperties = MCDPGAmaliaVideoOverlayAdProperties
