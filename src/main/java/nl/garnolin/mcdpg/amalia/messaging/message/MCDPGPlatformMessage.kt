/*
 * The outcomes the SDK can report to the host handler, grouped by feature in nested sealed classes
 * so that a when over them can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.messaging.message

sealed class MCDPGPlatformMessage {
    /**
     * Both success and failure are reported for loading, adding and removing bookmarks.
     */
    sealed class PodcastBookmark : MCDPGPlatformMessage() {
        data object LoadFailure : PodcastBookmark()
        data object AddSuccess : PodcastBookmark()
        data object AddFailure : PodcastBookmark()
        data object RemoveSuccess : PodcastBookmark()
        data object RemoveFailure : PodcastBookmark()
    }

    sealed class Favourite : MCDPGPlatformMessage() {
        sealed class Show : Favourite() {
            data object Added : Show()
            data object Removed : Show()
        }
    }

    sealed class PushSubscription : MCDPGPlatformMessage() {
        sealed class Series : PushSubscription() {
            data object Added : Series()
            data object Removed : Series()
        }
    }
}
