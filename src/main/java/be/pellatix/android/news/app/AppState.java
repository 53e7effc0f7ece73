/*
 * Holds app-wide state in one lazily created instance: the current activity, the navigation
 * position, the menu item, the guest favorite site, the upload image and timing values, plus the
 * Google Analytics tracker. startTracking must run before trackPage or trackEvent; otherwise they
 * log an error and send nothing. trackPage builds a page path from navigationRoot and
 * navigationList. getCustomVariable packs a timestamp, the device id and the tail of that path
 * into a custom dimension that goes out with each view.
 */
package be.pellatix.android.news.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.UniqueIdUtil;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;

public class AppState {


    private AppState(){

    }

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static AppState getInstance(){
        if (appState == null){
            appState = new AppState();
        }
        return appState;
    }

    private static AppState appState;
    private long lastStartTime;
    private Activity currentActivity;

    /**
     * First path segment used by trackPage, with navigationList as the second. It is stored apart
     * from rootNavigationId, which trackPage never reads.
     */
    private String navigationRoot;
    private String navigationList;
    private Tracker tracker;
    private long lastStartPageRefreshTime;

    private MenuItem currentMenuItem;

    // Activity to close when the search activity is closed
    private Activity activityToCloseWhenSearching;

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setNavigationList(String navigationList){
        this.navigationList = navigationList;
    }

    /**
     * Clearing navigationList here keeps a list from the previous root from being appended under
     * the new root, so call setNavigationList after this method and not before.
     */
    public void setNavigationRoot(String navigationRoot){
        this.navigationRoot = navigationRoot;
        this.navigationList = null;
    }

    /**
     * Only the first call creates and configures the tracker, and later calls leave it unchanged.
     * The dispatch period is set to 10, which is seconds in this Analytics API. App name and
     * version come from AppConfig.
     */
    public void startTracking(Context context){
        if(tracker==null) {
            tracker = GoogleAnalytics.getInstance(context).getTracker(AppConfig.getGanKey());
            GAServiceManager.getInstance().setDispatchPeriod(10);
            tracker.setAppName(AppConfig.getAppName());
            tracker.setAppVersion(AppConfig.getAppVersion());
        }

    }

    /**
     * A path starting with "/" is sent as given. Otherwise root, list and path are joined, each
     * prefixed with "/", and null parts are skipped. Example: root "nieuws", list "sport" and path
     * "detail" give "/nieuws/sport/detail", while an empty path gives "/nieuws/sport". Dimension 4
     * is set before sendView so it goes out with this view.
     */
    public void trackPage(String path, String redirecturl) {
        if (tracker == null)
        {
            LogUtil.e("AppState", "Could not track page because tracker is null");
            return;
        }
        StringBuilder builderPath = new StringBuilder();
        if (path.startsWith("/")) {
            builderPath.append(path);
        } else {
            appendIfNotNull(builderPath, navigationRoot);
            appendIfNotNull(builderPath, navigationList);
            if (path.length() > 0) appendIfNotNull(builderPath, path);
        }

        String pathString = builderPath.toString();
        tracker.setCustomDimension(4, getCustomVariable(pathString, redirecturl));
        tracker.sendView(pathString);
    }

    private static void appendIfNotNull(StringBuilder builder, String nullableString){
        if (nullableString != null) builder.append("/").append(nullableString);
    }
    
    /**
     * Builds "<seconds> <device id, at most 31 chars> <last 21 chars of path>" and appends "/"
     * plus redirecturl when redirecturl is non-empty. Example: path
     * "/news/belgium/politics/article" has 30 chars, so it starts at 30 - 21 = 9 and gives
     * "gium/politics/article". A shorter path is kept whole because the start index is clamped to
     * 0. The device id is looked up with the current activity.
     */
    private String getCustomVariable(String pagePath, String redirecturl) {
        String deviceId = UniqueIdUtil.getDeviceId(getCurrentActivity());
        long timeStampe = System.currentTimeMillis() / 1000;
        StringBuilder builder = new StringBuilder();
        //receivedtimestamp
        builder.append(timeStampe);
        //deviceseparator
        builder.append(" ");
        //devicetoken van maximaal 31 karakters
        int argIndex = deviceId.length();
        final int length = Math.min(31, argIndex);
        String deviceToken = deviceId.substring(0, length);
        builder.append(deviceToken);
        //pageseparator
        builder.append(" ");
        //pagestats, soort van id voor de pagina. Voorlopig wordt de url genomen
        int pageLengthIndex = Math.max(pagePath.length() - 21, 0);
        String pageStats = pagePath.substring(pageLengthIndex, pagePath.length());
        builder.append(pageStats);
        if(!StringUtils.isEmpty(redirecturl)){
            builder.append("/");
            builder.append(redirecturl);
        }
        return builder.toString();
    }

    public void trackEvent(String category, String action, String label) {
        if (tracker == null)
        {
            LogUtil.e("AppState", "Could not track event because tracker is null");
            return;
        }
        // The event value is always 0, so only category, action and label vary.
        tracker.sendEvent(category, action, label, 0L);
    }

    public long getLastStartPageRefreshTime() {
        return lastStartPageRefreshTime;
    }

    public void setLastStartPageRefreshTime(long lastStartPageRefreshTime) {
        this.lastStartPageRefreshTime = lastStartPageRefreshTime;
    }

    public MenuItem getCurrentMenuItem() {
        return currentMenuItem;
    }

    public void setCurrentMenuItem(MenuItem currentMenuItem) {
        this.currentMenuItem = currentMenuItem;
    }

    public Activity getActivityToCloseWhenSearching() {
        return activityToCloseWhenSearching;
    }

    public void setActivityToCloseWhenSearching(Activity activityToCloseWhenSearching) {
        this.activityToCloseWhenSearching = activityToCloseWhenSearching;
    }

    //Favorite site of a guest user
    private DPPSite guestFavoriteSite;

    public DPPSite getGuestFavoriteSite() {
        return guestFavoriteSite;
    }

    public void setGuestFavoriteSite(DPPSite site){
        this.guestFavoriteSite = site;
    }

    //photo that is being uploaded
    private File tempUploadImage;

    public File getTempUploadImage() {
        return tempUploadImage;
    }

    public void setTempUploadImage(File tempImageFile) {
        this.tempUploadImage = tempImageFile;
    }

    private String rootNavigationId;

    public String getRootNavigationId() {
        return rootNavigationId;
    }

    public void setRootNavigationId(String mRootNavigationId) {
        this.rootNavigationId = mRootNavigationId;
    }


    /**
     * Check if the current device is a XXHDPI device
     */
    @TargetApi(16)
    public boolean isXXHDPI(Context mContext) {
        // Returns true only for an exact DENSITY_XXHIGH (480 dpi) match, so a higher density such
        // as 640 returns false. That constant was added in API 16, which is why the method carries
        // @TargetApi(16).
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
            return true;
        } else {
            return false;
        }
    }
}
