// Stand-in for the RxSmartLock library's status error (com.shlmlkzdh:rxsmartlock), not served.
package com.shlmlkzdh.rxsmartlock.exception;

import com.google.android.gms.common.api.Status;

public class StatusException extends RuntimeException {

    private final Status status;

    public StatusException(Status status) {
        super(status.toString());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
