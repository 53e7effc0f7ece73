package defaults

import external.OverlayTrackingPropertiesSource
import tracker.TrackerProperties

/**
 * The tracking properties a destination sets by default: the native player tracker's, as the
 * overlay's source keeps them.
 */
object TrackingDefaults : TrackerProperties by OverlayTrackingPropertiesSource
