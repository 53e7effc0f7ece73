package com.pritefen.authentication

import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pritefen.MainApplication
import en.AuthHolder
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse.Success.Allowed
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse.Success.NotAllowed

/**
 * The app's answer to the media SDK whether content may play: free videos and radio always, videos for signed-in
 * users with the app's sign-in ([AuthSession]), and paid content (subscribed videos, which also need a sign-in,
 * podcasts and article audio) only when the paywall service shows the signed-in user no paywall for it.
 */
object AppAuthProvider : MCDPGAuthProvider {

    override fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) {
        val app = MainApplication.getInstance()
        val signedIn = app.authSession().sessionToken() != null
        val paywallType = when (contentType) {
            is MCDPGVideoAuthContent.Free, is MCDPGAudioAuthContent.Radio -> return callback(Allowed)
            is MCDPGVideoAuthContent.Authenticated -> return callback(if (signedIn) Allowed else NotAllowed)
            is MCDPGVideoAuthContent.Subscribed -> if (signedIn) ContentType.VIDEO else return callback(NotAllowed)
            is MCDPGAudioAuthContent.Podcast -> ContentType.PODCAST
            is MCDPGAudioAuthContent.ArticleAudio -> ContentType.ARTICLE
            else -> return callback(NotAllowed)
        }
        val request = ResolveRequest(paywallType, contentType.contentId, AuthHolder.getUserInfo()?.sub.takeIf { signedIn })
        Temptation(app, SdkEndpoints.baseUrl(app, R.string.tms_base_url)).resolve(request, object : ResolveDelegate {
            override fun success(response: ResolveResponse) = callback(if (response.payWalls.isEmpty()) Allowed else NotAllowed)

            override fun error(sdkErrorType: SdkErrorType, exception: Exception) = callback(MCDPGAuthProviderResponse.Failure(exception))
        })
    }
}
