/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable. Paths
 * are relative to the base URL set in HlnApiManager. The POST methods send their argument as a
 * JSON body through the Gson converter.
 */
package mobi.zennotix.android.pellatix.hln.api;

import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.article.ArticleDetailHeader;
import mobi.zennotix.android.pellatix.hln.models.credentials.CredentialRequest;
import mobi.zennotix.android.pellatix.hln.models.credentials.CredentialResponse;
import mobi.zennotix.android.pellatix.hln.models.push.PushChannels;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistration;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface HlnApiService {

    @POST("ajax/app/notifications/register")
    Observable<PushRegistrationResponse> register(@Body PushRegistration pushRegistration);

    @GET("ajax/app/notifications/channels")
    Observable<PushChannels> channels();

    @GET("ajax/app/config")
    Observable<Config> config();

    /**
     * Retrofit URL-encodes articleId into the path segment, so for example "123" requests
     * article/123/top.
     */
    @GET("article/{articleId}/top")
    Observable<ArticleDetailHeader> getArticleHeaderInfo(@Path("articleId") String articleId);

    @POST("ajax/app/login")
    Observable<CredentialResponse> loginUser(@Body CredentialRequest credentialRequest);

}
