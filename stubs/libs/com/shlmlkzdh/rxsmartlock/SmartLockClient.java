// Stand-in for the RxSmartLock library's client (com.shlmlkzdh:rxsmartlock), not served. Without Google Play services
// there is no stored credential: a request fails with SIGN_IN_REQUIRED and no resolution; a resolution's result intent
// gives the credential it carries.
package com.shlmlkzdh.rxsmartlock;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.shlmlkzdh.rxsmartlock.exception.StatusException;

import rx.Observable;

public class SmartLockClient {

    SmartLockClient(Context context) {
    }

    public Observable<Credential> retrieveCredential() {
        return Observable.error(new StatusException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Observable<Credential> retrieveCredentialFromIntent(Intent data) {
        Credential credential = data == null ? null : data.<Credential>getParcelableExtra(Credential.EXTRA_KEY);
        return credential == null ? Observable.<Credential>empty() : Observable.just(credential);
    }
}
