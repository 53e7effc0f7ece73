package mobi.zennotix.android.common.rxjava.observers;

import mobi.zennotix.android.common.utils.Log;

import rx.Subscriber;

/**
 * Subscriber with empty defaults: subclasses override only the callbacks they need. Errors are logged.
 */
public class RxSubscriber<T> extends Subscriber<T> {

    private static final String TAG = RxSubscriber.class.getSimpleName();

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
