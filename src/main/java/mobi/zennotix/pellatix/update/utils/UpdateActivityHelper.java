/*
 * Decides, each time the host activity resumes, whether the app must or should be updated. It
 * loads version info from a Version given to the Builder, from the network through ApiManager, or
 * from the copy cached by PreferencesHelper. It then compares the running app's version name with
 * the required and recommended versions. A required update starts RequiredUpdateActivity and
 * finishes the host; a recommended one shows a dialog. Instances come from the Builder, and the
 * host must call onResume and onPause in pairs. PreferencesHelper holds the shared state: cached
 * version info, the last recommended version shown, and the last Application identity hash.
 */
package mobi.zennotix.pellatix.update.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AlertDialog;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.common.utils.VersionUtils;
import mobi.zennotix.pellatix.update.R;
import mobi.zennotix.pellatix.update.activities.RequiredUpdateActivity;
import mobi.zennotix.pellatix.update.api.ApiManager;
import mobi.zennotix.pellatix.update.models.Version;
import mobi.zennotix.pellatix.update.models.VersionInfo;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Helper class to handle starting of the {@link mobi.zennotix.pellatix.update.activities.RequiredUpdateActivity}.
 */
public final class UpdateActivityHelper {

    //<editor-fold desc="Constants">
    private final static String TAG = "UpdateActivityHelper";

    // Constructor parameter defaults.
    public final static int DEFAULT_VERSIONINFO_UPDATE_INTERVAL_SECONDS = 30 * 60;
    public final static boolean DEFAULT_SHOW_RECOMMENDED_UPDATE = true;
    /**
     * Boxed, but it is unboxed into the Builder's primitive field, so its only use is as a plain
     * true default.
     */
    public final static Boolean DEFAULT_ALWAYS_UPDATE_VERSIONINFO_ON_COLD_START = true;

    /**
     * Static, so it affects every instance: when true, version info is always refreshed and a
     * recommended update is shown even if that version was already recommended.
     */
    private static boolean TEST_MODE = false;

    /**
     * Can be used for automation testing.
     *
     * @param value true or false.
     */
    @SuppressWarnings("ConstantConditions")
    public static void setTestMode(boolean value) {
        TEST_MODE = value;
        Log.initSafeLogging(TEST_MODE);
    }

    /**
     * The check runs lazily on subscription and always emits exactly one state and then completes,
     * unless the subscriber is already unsubscribed. A null VersionInfo, a null app version or any
     * thrown exception all yield NONE.
     */
    @VisibleForTesting
    static Observable<UpdateState> getUpdateState(@NonNull final Context context, final String appVersionName, final VersionInfo versionInfo) {
        return Observable.create(new Observable.OnSubscribe<UpdateState>() {
            @Override
            public void call(Subscriber<? super UpdateState> subscriber) {
                // Starts as NONE so that every failure or skip path emits NONE.
                UpdateState updateState = UpdateState.NONE;
                try {
                    if (versionInfo != null && appVersionName != null) {
                        // If any link in this chain is null, the NullPointerException is caught
                        // below and the state stays NONE.
                        String updateRequiredVersion = versionInfo.getVersion().getUpdateVersionRequired().getAndroid();
                        String updateRecommendedVersion = versionInfo.getVersion().getUpdateVersionRecommended().getAndroid();
                        Log.d(TAG, String.format("Comparing versions: app=%s; required=%s; recommended=%s", appVersionName, updateRequiredVersion, updateRecommendedVersion));

                        // Required is tested first, so it wins when both apply: app 1.2 with
                        // required 1.3 and recommended 1.5 gives REQUIRED to 1.3.
                        if (!isUpToDate(appVersionName, updateRequiredVersion)) {
                            Log.d(TAG, "Update is required (to version: " + updateRequiredVersion + ")");
                            // The version name is stored on the shared enum constant and stays
                            // there until the next setVersionName call.
                            updateState = UpdateState.REQUIRED.setVersionName(updateRequiredVersion);
                        } else if (!isUpToDate(appVersionName, updateRecommendedVersion)) {
                            // True when this version already had its dialog shown, because
                            // showRecommendedUpdateDialog saved it.
                            boolean already = alreadyRecommendedVersion(context, updateRecommendedVersion);
                            Log.d(TAG, "Update is recommended (to version: " + updateRecommendedVersion + "; already recommended: " + already + ")");
                            // Without TEST_MODE, a recommended version is offered only once; after
                            // that the state stays NONE.
                            if (!already || TEST_MODE) {
                                updateState = UpdateState.RECOMMENDED.setVersionName(updateRecommendedVersion);
                            }
                        } else {
                            Log.d(TAG, "No update required or recommended");
                        }

                    } else {
                        Log.d(TAG, "No VersionInfo received or appVersion unknown");
                    }
                } catch (Exception e) { // Do not crash on error.
                    Log.e(TAG, "Error in getUpdateState()", e);
                }

                // onPause may already have unsubscribed, so nothing is delivered to a dead
                // subscription.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(updateState);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private static boolean alreadyRecommendedVersion(@NonNull Context context, @NonNull String currentVersion) {
        // Matches exactly against the version last saved when a recommendation dialog was shown.
        return currentVersion.equals(PreferencesHelper.getRecommendedUpdateVersion(context));
    }

    /**
     * Compares dot-separated integer parts from left to right, and the first part that differs
     * decides. For "1.10" against "1.9", 10 > 9 gives true. If all shared parts are equal the
     * result is true, so "1.2" against "1.2.1" is up to date. A non-numeric part, including an
     * empty string, gives false, which getUpdateState treats as out of date.
     */
    private static boolean isUpToDate(@NonNull String appVersion, @NonNull String otherVersion) {
        String[] appParts = appVersion.split("\\.");
        String[] otherParts = otherVersion.split("\\.");
        try {
            // Only the parts both strings have are compared; extra trailing parts are ignored.
            for (int i = 0; i < Math.min(appParts.length, otherParts.length); i++) {
                if (Integer.parseInt(appParts[i]) > Integer.parseInt(otherParts[i])) {
                    return true;
                } else if (Integer.parseInt(appParts[i]) < Integer.parseInt(otherParts[i])) {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static Builder getBuilder(@NonNull Activity activity, @NonNull String baseUrl) {
        return new Builder(activity, baseUrl);
    }
    //</editor-fold>

    //<editor-fold desc="Variables">
    private final Activity activity;
    private final ApiManager apiManager;
    private final int updateIntervalSeconds;
    private final boolean showRecommended;
    private final boolean alwaysUpdateVersionInfoOnColdStart;
    /**
     * Set in onResume and released in onPause.
     */
    private Subscription versionConfigSubscription;
    private final VersionCheckListener listener;
    private UpdateListener updateListener;
    /**
     * When non-null, it is used in place of any network fetch.
     */
    private Version version;

    //</editor-fold>

    //<editor-fold desc="RxJava">
    private final Observer<UpdateState> versionConfigObserver = new RxObserver<UpdateState>() {
        @Override
        public void onNext(UpdateState updateState) {
            Log.d(TAG, "versionConfigObserver.onNext() - Update state: " + updateState.toString());
            // NONE falls to the default case and shows nothing.
            switch (updateState) {
                case RECOMMENDED:
                    showRecommendedUpdateDialog(updateState.getVersionName());
                    break;
                case REQUIRED:
                    startRequiredUpdateActivity();
                    break;
                default:
                    break;
            }
            // The listener is told the check is done for every state, including REQUIRED after the
            // host was finished.
            versionCheckDone();
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "versionConfigObserver.onError() - " + e.getMessage(), e);
            // Errors also end the check, so the listener hears back whether the check fails or
            // succeeds.
            versionCheckDone();
        }
    };
    //</editor-fold>

    //<editor-fold desc="Constructor (private)">
    private UpdateActivityHelper(@NonNull Activity activity, VersionCheckListener versionListener, @NonNull String baseUrl, Version version, String endPoint, int updateIntervalSeconds,
                                 boolean alwaysUpdateVersionInfoOnColdStart, boolean showRecommended, boolean hasLoggingEnabled, boolean isOffline, UpdateListener updateListener) {
        this.activity = activity;
        this.listener = versionListener;
        this.updateIntervalSeconds = updateIntervalSeconds;
        this.alwaysUpdateVersionInfoOnColdStart = alwaysUpdateVersionInfoOnColdStart;
        this.showRecommended = showRecommended;
        // Each instance builds its own ApiManager from the Builder's endpoint, logging and offline
        // settings.
        this.apiManager = new ApiManager(activity, baseUrl, endPoint, hasLoggingEnabled, isOffline);
        this.updateListener = updateListener;
        this.version = version;
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle methods">
    public void onResume() {
        Log.d(TAG, "onResume() called");
        // Chain: get VersionInfo, map it to an UpdateState, apply the shared schedulers, then
        // deliver the state to versionConfigObserver.
        versionConfigSubscription = getVersionInfoObservable()
                .flatMap(new Func1<VersionInfo, Observable<UpdateState>>() {
                    @Override
                    public Observable<UpdateState> call(VersionInfo versionInfo) {
                        // The app version name is read again on each resume.
                        return getUpdateState(activity, VersionUtils.getAppVersionName(activity), versionInfo);
                    }
                })
                .compose(Transformers.<UpdateState>applySchedulers())
                .subscribe(versionConfigObserver);
    }

    private Observable<VersionInfo> getVersionInfoObservable() {
        // The && short-circuits, so isColdApplicationStart, which saves the hash as a side effect,
        // runs only when cold-start refresh is enabled.
        if ((alwaysUpdateVersionInfoOnColdStart && isColdApplicationStart()) || PreferencesHelper.isVersionInfoOutdated(activity, updateIntervalSeconds) || TEST_MODE) {
            // A Builder-supplied Version is cached like a fetched one, so later non-refresh
            // resumes read it back.
            if (version != null) {
                VersionInfo versionInfo = new VersionInfo(version);
                PreferencesHelper.saveVersionInfo(activity, versionInfo);
                return Observable.just(versionInfo);
            }
            // Only successful responses are cached; a failure falls through to onErrorReturn.
            return apiManager.versionInfo(activity).map(new Func1<VersionInfo, VersionInfo>() {
                @Override
                public VersionInfo call(VersionInfo versionInfo) {
                    PreferencesHelper.saveVersionInfo(activity, versionInfo);
                    return versionInfo;
                }
            }).onErrorReturn(new Func1<Throwable, VersionInfo>() {
                @Override
                public VersionInfo call(Throwable throwable) {
                    // If the cached value is also absent and comes back null, getUpdateState emits
                    // NONE.
                    Log.e(TAG, "getVersionInfoObservable() - " + throwable.getMessage(), throwable);
                    // HTTP request failed. Provide possible cached VersionInfo instead.
                    return PreferencesHelper.getVersionInfo(activity);
                }
            });
        } else { // Return cached VersionInfo, so less HTTP requests.
            // Between refreshes the cached copy is used without any request; a null cache again
            // leads to NONE.
            return Observable.just(PreferencesHelper.getVersionInfo(activity));
        }
    }

    public void onPause() {
        Log.d(TAG, "onPause() called");
        // Setting the field to null makes a second onPause a no-op.
        if (versionConfigSubscription != null) {
            versionConfigSubscription.unsubscribe();
            versionConfigSubscription = null;
        }
    }
    //</editor-fold>

    public boolean isColdApplicationStart() {
        Integer lastApplicationHash = PreferencesHelper.getLastApplicationHash(activity);
        // A new process makes a new Application object, whose identity hash differs from the saved
        // one except when two hashes happen to match.
        int appHashCode = System.identityHashCode(activity.getApplication());
        // The Integer is unboxed before comparison, so this compares values, not references.
        boolean isCold = lastApplicationHash == null || lastApplicationHash != appHashCode;
        if (isCold) {
            // Saving the hash makes later calls in the same process return false, so each
            // Application instance normally counts as cold only once.
            PreferencesHelper.saveLastApplicationHash(activity, appHashCode);
        }
        Log.d(TAG, "isColdApplicationStart(): " + isCold);
        return isCold;
    }

    //<editor-fold desc="Utility methods">
    public void startRequiredUpdateActivity() {
        // Skips the redirect when the host is already finishing, to avoid starting the update
        // screen twice.
        if (activity != null && !activity.isFinishing()) {
            if (updateListener != null) {
                // The listener runs before the update activity starts.
                updateListener.onUpdateRequired();
            }
            Intent updateIntent = RequiredUpdateActivity.getIntent(activity);
            activity.startActivity(updateIntent);
            // Finishing the host leaves the required-update screen in its place.
            activity.finish();
        }
    }

    public void showRecommendedUpdateDialog(String versionName) {
        // With showRecommended false, nothing is saved either, so the version never counts as
        // already recommended.
        if (activity != null && !activity.isFinishing() && showRecommended) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.pg_update_recommended_update_dialog_title)
                    .setMessage(activity.getString(R.string.pg_update_recommended_update_dialog_message_specific, activity.getString(R.string.app_name)))
                    .setNegativeButton(R.string.pg_update_dialog_no, null)
                    .setPositiveButton(R.string.pg_update_dialog_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts; the negative button has no listener
                            // and just closes the dialog.
                            PlayStoreUtils.openPlayStore(activity);
                        }
                    }).setCancelable(false).create().show();
            // Saved when the dialog is shown, not when tapped, so either answer stops this version
            // from being offered again.
            PreferencesHelper.saveRecommendedUpdateVersion(activity, versionName);
        }
    }

    private void versionCheckDone() {
        if (listener != null) {
            listener.versionCheckDone();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Builder and related">
    public final static class Builder {
        private final Activity activity;
        private final String baseUrl;
        private Version version;
        /**
         * The endpoint is passed to ApiManager together with the base URL.
         */
        private String endPoint = "versionInfo";
        private boolean hasLoggingEnabled = false;
        private boolean isOffline = false;
        private int updateIntervalSeconds = UpdateActivityHelper.DEFAULT_VERSIONINFO_UPDATE_INTERVAL_SECONDS;
        private boolean showRecommended = UpdateActivityHelper.DEFAULT_SHOW_RECOMMENDED_UPDATE;
        private boolean alwaysUpdateVersionInfoOnColdStart = UpdateActivityHelper.DEFAULT_ALWAYS_UPDATE_VERSIONINFO_ON_COLD_START;
        private VersionCheckListener listener;
        private UpdateListener updateListener;


        /**
         * The annotations are not enforced at runtime, so nulls are rejected here with
         * IllegalArgumentException.
         */
        private Builder(@NonNull Activity activity, @NonNull String baseUrl) {
            if (activity == null) {
                throw new IllegalArgumentException("activity cannot be null for " + TAG);
            }
            if (baseUrl == null) {
                throw new IllegalArgumentException("base URI cannot be null for " + TAG);
            }
            this.activity = activity;
            this.baseUrl = baseUrl;
        }

        /**
         * Setting this makes refreshes use this Version instead of calling the network.
         */
        public Builder version(Version version) {
            this.version = version;
            return this;
        }

        public Builder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder logging(boolean hasLoggingEnabled) {
            this.hasLoggingEnabled = hasLoggingEnabled;
            return this;
        }

        public Builder alwaysUpdateVersionInfoOnColdStart(boolean alwaysUpdateVersionInfoOnColdStart) {
            this.alwaysUpdateVersionInfoOnColdStart = alwaysUpdateVersionInfoOnColdStart;
            return this;
        }

        public Builder offline(boolean isOffline) {
            this.isOffline = isOffline;
            return this;
        }

        public Builder listener(VersionCheckListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The age limit that PreferencesHelper.isVersionInfoOutdated checks against; the default
         * is 1800 seconds.
         */
        public Builder updateIntervalSeconds(int updateIntervalSeconds) {
            this.updateIntervalSeconds = updateIntervalSeconds;
            return this;
        }

        public Builder showRecommendedUpdate(boolean showRecommended) {
            this.showRecommended = showRecommended;
            return this;
        }

        public Builder updateListener(UpdateListener updateListener) {
            this.updateListener = updateListener;
            // Also registers the listener on the TrackingHelper singleton, so the last Builder to
            // set one replaces any earlier one there.
            TrackingHelper.getInstance().setUpdateListener(updateListener);
            return this;
        }

        public UpdateActivityHelper build() {
            // Each build creates a new helper, with its own ApiManager, from the current settings.
            return new UpdateActivityHelper(activity, listener, baseUrl, version, endPoint, updateIntervalSeconds, alwaysUpdateVersionInfoOnColdStart, showRecommended, hasLoggingEnabled, isOffline, updateListener);
        }
    }

    public interface VersionCheckListener {
        /**
         * Called once at the end of each check, on success or error.
         */
        void versionCheckDone();

    }
    //</editor-fold>

    @VisibleForTesting
    enum UpdateState {
        NONE, RECOMMENDED, REQUIRED;
        /**
         * Mutable state on an enum constant is shared by every user of that constant in the
         * process.
         */
        private String versionName;

        /**
         * Returns the constant itself so getUpdateState can set and assign it in one expression.
         */
        private UpdateState setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
