package mobi.zennotix.android.common.rxjava.observers;

import mobi.zennotix.android.common.utils.Log;

import rx.Observer;

/**
 * Observer with empty defaults: subclasses override only the callbacks they need. Errors are logged.
 */
public class RxObserver<T> implements Observer<T> {

    private static final String TAG = RxObserver.class.getSimpleName();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + (e == null ? null : e.getMessage()), e);
    }

    @Override
    public void onNext(T t) {
    }
}
