/*
 * Answers Retrofit requests from bundled asset files instead of the network, for the offline mode
 * that ApiManager sets up. Each request gets a 200 JSON response whose body is the asset named
 * after the version-info endpoint, or an empty body.
 */
package mobi.zennotix.pellatix.update.api;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;

import mobi.zennotix.android.common.utils.AssetUtils;
import mobi.zennotix.android.common.utils.Log;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class OfflineClient implements Client {

    private static final String TAG = "OfflineClient";

    private final Context context;
    private final String versionInfoEndpoint;

    public OfflineClient(@NonNull Context context, @NonNull final String versionInfoEndpoint) {
        this.context = context;
        this.versionInfoEndpoint = versionInfoEndpoint;
    }

    @Override
    public Response execute(Request request) throws IOException {
        final Uri uri = Uri.parse(request.getUrl());
        String assetPath = "";

        // The endpoint may appear anywhere in the path: with endpoint versionInfo, the path
        // /api/versionInfo maps to versionInfo.json, and any other path keeps the empty asset
        // path.
        if (uri.getPath().contains("/" + versionInfoEndpoint)) {
            assetPath = versionInfoEndpoint + ".json";
        }

        String json = AssetUtils.readStringFromAsset(context, assetPath);
        // When no asset is read, the response still reports status 200 but has an empty body.
        if (json == null) {
            Log.e(TAG, "No JSON asset found for request: " + uri.getPath());
            json = "";
        }

        return new Response(
                request.getUrl(),
                200,
                "nothing",
                Collections.EMPTY_LIST,
                new TypedByteArray("application/json", json.getBytes()));
    }
}
