// Stand-in for Google Tag Manager's TagManager (play-services-analytics 8.4.0 is served, but its container loading
// can't load next to play-services-base 18: IncompatibleClassChangeError). Loads the bundled default container and
// keeps a data layer; nothing is sent anywhere.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager(context);
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /** Loads the default container bundled as a raw resource; the result is ready at once. */
    public ContainerLoad loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Container container = null;
        Status status = Status.RESULT_SUCCESS;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            container = new Container(containerId, scanner.hasNext() ? scanner.next() : "");
        } catch (IOException | RuntimeException e) {
            status = Status.RESULT_INTERNAL_ERROR;
        }
        final ContainerHolder holder = new ContainerHolder(container, status);
        return callback -> callback.onResult(holder);
    }

    /** The pending load: hands its container holder to the callback. */
    public interface ContainerLoad {
        void setResultCallback(ResultCallback<ContainerHolder> callback);
    }
}
