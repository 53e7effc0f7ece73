package mobi.zennotix.android.common.rxjava.observers;

import rx.Observable;

public class BlockingObservable
{

    /**
     * Returns a blocking subscriber on the given observable to get the result it emits
     * @param observable The observable
     * @param <T> The type of object the observable emits
     * @return The result the observable emits
     */
    public static <T> T getResult(Observable<T> observable){
        // A null observable returns null instead of throwing.
        if(observable != null) {
            return observable.toBlocking().first();
        }
        return null;
    }

}
