/*
 * Declares Retrofit calls that fetch a playlist's clips and a single clip's details, each under an
 * organization path segment.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OmnyStudioApi {
    @GET("/{org}/playlists/{playlist_id}/clips")
    fun getPlaylistClips(
        @Path("org") org: String,
        @Path("playlist_id") playlistID: String
    ): Call<Clips>

    @GET("/{org}/clips/{id}")
    fun getClipsDetails(
        @Path("org") org: String,
        @Path("id") id: String,
    ): Call<Clip>
}
