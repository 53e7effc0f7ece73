package mobi.zennotix.pellatix.update.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mobi.zennotix.pellatix.update.models.VersionInfo;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import rx.Observable;

/**
 * Builds the Retrofit service for the version info call, optionally answering it from bundled
 * assets instead of the network.
 */
public class ApiManager {

    public static final String DEFAULT_VERSION_INFO_END_POINT = "versionInfo";

    private final ApiService apiService;
    private final String versionInfoEndpoint;

    /**
     * create a new ApiManager instance
     *
     * @param context            The instance of the application context
     * @param endPoint           The url of the webserver hosting the api
     * @param loggingEnabled     Should logging be enabled
     * @param offlineModeEnabled Should offline mode be enabled, when enabled the JSON is read from the assets
     */
    public ApiManager(@NonNull Context context, @NonNull String endPoint, boolean loggingEnabled, boolean offlineModeEnabled) {
        // Uses "versionInfo" as both the request path and the offline asset name.
        this(context, endPoint, DEFAULT_VERSION_INFO_END_POINT, loggingEnabled, offlineModeEnabled);
    }

    /**
     * create a new ApiManager instance
     *
     * @param context            The instance of the application context
     * @param endPoint           The url of the webserver hosting the api
     * @param versionInfoEndPoint the versionInfo endpoint
     * @param loggingEnabled     Should logging be enabled
     * @param offlineModeEnabled Should offline mode be enabled, when enabled the JSON is read from the assets
     */
    public ApiManager(@NonNull Context context, @NonNull String endPoint, @NonNull String versionInfoEndPoint, boolean loggingEnabled, boolean offlineModeEnabled) {
        // The same endpoint name is the request path and the key OfflineClient matches on, so both
        // stay in step only through this one value.
        this.versionInfoEndpoint = versionInfoEndPoint;
        final Gson gson = new GsonBuilder().create();
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setConverter(new GsonConverter(gson))
                .setEndpoint(endPoint)
                .setLogLevel(loggingEnabled ? RestAdapter.LogLevel.BASIC : RestAdapter.LogLevel.NONE);

        // Replacing the client means no request goes over the network; every response comes from
        // the assets, named after versionInfoEndPoint.
        if (offlineModeEnabled) {
            builder.setClient(new OfflineClient(context, versionInfoEndPoint));
        }
        this.apiService = builder.build().create(ApiService.class);
    }

    /**
     * Get the current version information
     *
     * @param context Instance of application context
     * @return Observable with the fetched data
     */
    public Observable<VersionInfo> versionInfo(Context context) {
        return apiService.versionInfo(versionInfoEndpoint);
    }
}
