// Stand-in for the RxSmartLock library's client (com.shlmlkzdh:rxsmartlock), not served. Without Google Play services
// the device's credential store is this app's own: a credential saved through the client is kept and given back by
// the next request; with none saved a request fails with SIGN_IN_REQUIRED and no resolution. A resolution's result
// intent gives the credential it carries.
package com.shlmlkzdh.rxsmartlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.shlmlkzdh.rxsmartlock.exception.StatusException;

import rx.Observable;

public class SmartLockClient {

    private final SharedPreferences store;

    SmartLockClient(Context context) {
        store = context.getSharedPreferences("smartlock_credentials", Context.MODE_PRIVATE);
    }

    public Observable<Boolean> saveCredential(Credential credential) {
        return Observable.just(store.edit().putString("id", credential.getId()).putString("password", credential.getPassword()).commit());
    }

    public Observable<Credential> retrieveCredential() {
        String id = store.getString("id", null);
        if (id == null) return Observable.error(new StatusException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        return Observable.just(new Credential.Builder(id).setPassword(store.getString("password", null)).build());
    }

    public Observable<Credential> retrieveCredentialFromIntent(Intent data) {
        Credential credential = data == null ? null : data.<Credential>getParcelableExtra(Credential.EXTRA_KEY);
        return credential == null ? Observable.<Credential>empty() : Observable.just(credential);
    }
}
