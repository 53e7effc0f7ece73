package banner.tracking

/** Which pages of a carousel were already reported as seen. */
class TrackingState {
    val trackedItems = mutableMapOf<Int, Boolean>()
}
