/*
 * Creates one shared Retrofit client on first use and exposes the backend calls as RxJava
 * Observables. Requests go through OkHttp with the header interceptor, and responses are parsed by
 * a Gson that uses AdvertisementDeserializer for Advertisement. The Observables perform their HTTP
 * call only when subscribed. A fetched config is saved into preferences as it passes through.
 * Empty login or article input fails as an error Observable without any network request.
 */
package mobi.zennotix.android.pellatix.hln.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import mobi.zennotix.android.pellatix.hln.api.deserializers.AdvertisementDeserializer;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.article.Advertisement;
import mobi.zennotix.android.pellatix.hln.models.article.ArticleDetailHeader;
import mobi.zennotix.android.pellatix.hln.models.credentials.CredentialRequest;
import mobi.zennotix.android.pellatix.hln.models.credentials.CredentialResponse;
import mobi.zennotix.android.pellatix.hln.models.push.PushChannels;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistration;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public final class HlnApiManager {

    private static final int TIMEOUT_MINUTES = 1;

    private static HlnApiManager instance;

    private final HlnApiService apiService;

    private HlnApiManager() {

        // Connect, read and write each time out after 60 seconds.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // Every request made through this client gets the default headers and the cookie storing
        // of the interceptor.
        httpClient.addInterceptor(new PellatixHeaderInterceptor());


        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Advertisement.class, new AdvertisementDeserializer())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("hln.base.url", "https://m.newsportal.example"))
                .build();

        apiService = retrofit.create(HlnApiService.class);

    }

    /**
     * Creates the manager on the first call and returns that same instance on every later call.
     */
    public static HlnApiManager getInstance() {
        if (instance == null) {
            instance = new HlnApiManager();
        }

        return instance;
    }

    private Observable<Config> getConfig() {
        return apiService.config();
    }

    public Observable<Config> saveConfiguration(final Context context) {

        // The save runs as a side effect of map, so it happens only when someone subscribes and a
        // config arrives; the same Config object is then passed on unchanged.
        return getConfig().map(new Func1<Config, Config>() {
            @Override
            public Config call(Config config) {
                PreferencesHelper.saveConfig(context, config);
                return config;
            }
        });
    }

    private Observable<PushChannels> channels() {
        return apiService.channels();
    }

    public Observable<PushChannels> getChannelsAndSaveConfig(final Context context) {
        // zip subscribes to both requests and emits once each has produced a value, passing on
        // only the channels. An error from either source fails the whole stream, so channels are
        // not delivered if fetching or saving the config fails.
        return Observable.zip(saveConfiguration(context), channels(), new Func2<Config, PushChannels, PushChannels>() {
            @Override
            public PushChannels call(Config config, PushChannels channels) {
                return channels;
            }
        });
    }

    public Observable<PushRegistrationResponse> register(PushRegistration pushRegistration) {
        return apiService.register(pushRegistration);
    }

    public Observable<ArticleDetailHeader> getArticleHeaderInformation(@NonNull String articleId) {

        // TextUtils.isEmpty is true for both null and "", so either one gives an error emission
        // instead of a request with an empty path segment.
        if (TextUtils.isEmpty(articleId)) {
            return Observable.error(new IllegalArgumentException("Article Id may not be null."));
        }

        return apiService.getArticleHeaderInfo(articleId);
    }

    public Observable<CredentialResponse> loginUser(@NonNull String username, @NonNull String password) {

        // A null or empty username or password errors before any request body is built.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return Observable.error(new IllegalArgumentException("Username or password may not be empty."));
        }

        CredentialRequest request = new CredentialRequest();
        // The username is sent as the email field of the request body.
        request.setEmail(username);
        request.setPassword(password);

        return apiService.loginUser(request);
    }

}
