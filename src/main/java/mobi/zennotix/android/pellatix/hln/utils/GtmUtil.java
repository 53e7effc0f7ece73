package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.AppInfo;

/**
 * Singleton util class to wrap Google Tag Manager for analytics tracking.
 */
public final class GtmUtil {

    private static final String TAG = "GtmTracking";

    private static final String CONTAINER_ID = "GTM-XXXXXXX";
    /**
     * Bundled container that loadContainerPreferNonDefault uses when no other container version is
     * available.
     */
    private static final int DEFAULT_CONTAINER_RESOURCE_ID = R.raw.gtm_container_default;

    /**
     * Values
     */
    private static final String VALUE_EVENT                 = "event";

    /**
     * Keys
     */
    private static final String KEY_EVENT                   = "event";
    private static final String KEY_DEEP_LINK               = "app.deeplink";
    private static final String KEY_PLATFORM                = "app.platform";
    private static final String KEY_VERSION                 = "app.platformVersion";
    private static final String KEY_SCREEN_NAME             = "app.screenName";
    private static final String KEY_VIRTUAL_URL             = "app.virtualUrl";
    private static final String KEY_ANALYTICS               = "app.analytics";

    private static final String EVENT_SCREEN                = "openScreen";

    // Event keys, used in the trackEvent method.
    private static final String EVENT_CATEGORY              = "eventCategory";
    private static final String EVENT_ACTION                = "eventAction";
    private static final String EVENT_LABEL                 = "eventLabel";
    private static final String EVENT_VALUE                 = "eventValue";

    /**
     * Events tracked before a container is available. trackScreen and trackEvent fill it, and the
     * init callback replays it in tracking order.
     */
    private static final List<Map<String, Object>> queuedEvents = new ArrayList<>();


    private GtmUtil() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * The TagManager is stored before the container is loaded, because the callback and sendEvent
     * read it from TagManagerSingleton.
     */
    public static void init(Context context) {
        Log.d(TAG, "init: start");
        TagManagerSingleton.init();
        TagManagerSingleton.setTagManager(TagManager.getInstance(context));
        TagManagerSingleton.getTagManager()
                .loadContainerPreferNonDefault(GtmUtil.CONTAINER_ID, DEFAULT_CONTAINER_RESOURCE_ID)
                .setResultCallback(cHolder -> {
                    // Stored before replaying, so track calls made once the container exists push
                    // directly instead of queuing.
                    ContainerHolderSingleton.setContainerHolder(cHolder);

                    Log.d(TAG, "init: complete");

                    // Send the events that were tracked before the container was available.
                    for (Map<String, Object> event : queuedEvents) {
                        sendEvent(event);
                    }
                    queuedEvents.clear();

                });
    }

    public static void trackScreen(String screen, String virtualUrl) {
        trackScreen(screen, virtualUrl, false);
    }

    /**
     * Tracking of screen opening.
     * Uses TagManager, passes the info to the datalayer variables and triggers the openScreen event.
     *
     * @param screen     screen to track.
     * @param virtualUrl virtual url of the screen.
     * @param deepLink   whether the screen was opened from a deep link.
     */
    public static void trackScreen(String screen, String virtualUrl, boolean deepLink) {

        // A null screen is dropped, so nothing is queued or sent.
        if (screen == null) {
            return;
        }

        Map<String, Object> events = new HashMap<>();

        AppInfo appInfo = new AppInfo("4.9.4.1");
        events.put(KEY_EVENT, EVENT_SCREEN);
        events.put(KEY_PLATFORM, appInfo.getPlatform());
        events.put(KEY_VERSION, Build.VERSION.RELEASE);
        events.put(KEY_SCREEN_NAME, screen);
        events.put(KEY_VIRTUAL_URL, virtualUrl);
        // Flags are sent as the strings "1" and "0", not as booleans.
        events.put(KEY_DEEP_LINK, deepLink ? "1" : "0");
        events.put(KEY_ANALYTICS, "1");

        // Until the container is loaded the event waits in queuedEvents and is pushed from the
        // init callback.
        if (ContainerHolderSingleton.isContainerNull()) {
            queuedEvents.add(events);
        } else {
            sendEvent(events);
        }
    }

    /**
     * Tracking of specific events.
     *
     * @param category event category
     * @param action   event action
     */
    public static void trackEvent(String category, String action) {
        // Defaults to an empty label and a value of "0".
        trackEvent(category, action, "");
    }

    /**
     * Tracking of specific events.
     *
     * @param category event category
     * @param action   event action
     * @param label    event label
     */
    public static void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, "0");
    }

    /**
     * Tracking of specific events.
     *
     * @param category event category
     * @param action   event action
     * @param label    event label
     * @param value    event value
     */
    public static void trackEvent(String category, String action, String label, String value) {

        Map<String, Object> events = new HashMap<>();

        events.put(KEY_EVENT, VALUE_EVENT);
        events.put(EVENT_CATEGORY, category);
        events.put(EVENT_ACTION, action);
        events.put(EVENT_LABEL, label);
        events.put(EVENT_VALUE, value);

        if (ContainerHolderSingleton.isContainerNull()) {
            queuedEvents.add(events);
        } else {
            sendEvent(events);
        }
    }

    /**
     * Logs each key and value, then pushes the whole map to the data layer of the stored
     * TagManager.
     */
    private static void sendEvent(Map<String, Object> events) {

        Log.d(TAG, "==========sendEvent==========");
        for (Map.Entry<String, Object> entry : events.entrySet()) {
            Log.d(TAG, entry.getKey() + ": " + entry.getValue());
        }

        DataLayer dataLayer = TagManagerSingleton.getTagManager().getDataLayer();
        dataLayer.push(events);
    }
}
