/*
 * Looks up the device advertising identifier on a background thread and reports it to a listener
 * on the main thread. doInBackground returns an AdvertisingIds pair, or null when the lookup fails
 * or the user has limited ad tracking. onPostExecute turns that result into exactly one listener
 * callback: success or failure.
 */
package mobi.zennotix.pellatix.common.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.pellatix.common.models.AdvertisingIds;
import mobi.zennotix.pellatix.common.utils.HashUtils;

public class GetAdvertisingIdTask extends AsyncTask<Void, Void, AdvertisingIds> {

    public interface GetAdvertisingIdListener {
        void onGetAdvertisingId(String advertisingId, String hashedAdvertisingId);
        void onGetAdvertisingIdFailed();
    }

    private static final String TAG = "GetAdvertisingIdTask";

    private final Context context;
    private final GetAdvertisingIdListener listener;

    public GetAdvertisingIdTask(Context context, GetAdvertisingIdListener listener) {
        // Keeps only the application context, so the caller's Context, such as an Activity, is not
        // held while the task runs.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected AdvertisingIds doInBackground(Void... params) {

        // Do it synchronously as this is an AsyncTask
        AdvertisingIdClient.Info adInfo = null;
        try {
            // Any exception here leaves adInfo null, which makes the method return null and the
            // listener receive the failure callback.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        if (adInfo != null) {
            try {
                final boolean optOut = adInfo.isLimitAdTrackingEnabled();
                // With limit-ad-tracking enabled the method falls through to return null, so an
                // opted-out user is reported as a failure.
                if (!optOut) {
                    // The hashed form is the first 16 of the 32 hex characters of the MD5 digest.
                    String hashedAdvertisingId = HashUtils.toMd5Hash(adInfo.getId()).substring(0, 16);
                    return new AdvertisingIds(adInfo.getId(), hashedAdvertisingId);
                }
            }catch(NullPointerException ex){
                Log.e(TAG,ex.getMessage(),ex);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(AdvertisingIds adIds) {
        super.onPostExecute(adIds);
        if (listener != null) {
            // A result with an empty identifier is treated the same as no result.
            if (adIds != null && !TextUtils.isEmpty(adIds.getAdvertisingId())) {
                listener.onGetAdvertisingId(adIds.getAdvertisingId(), adIds.getHashedAdvertisingId());
            } else {
                listener.onGetAdvertisingIdFailed();
            }
        }
    }
}
