/*
 * Declares how the video section asks the host to open a podcast show.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import android.app.Activity

interface MCDPGVideoDestinationRouter {

    fun openPodcastShow(activity: Activity, id: String)
}
