/*
 * Holds reusable RxJava transformers that are applied with compose. One runs the source's
 * subscription work on the IO scheduler and delivers its results on the Android main thread. The
 * other collects every emitted item into a list.
 */
package mobi.zennotix.android.common.rxjava.transformer;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.Observable;
import rx.schedulers.Schedulers;

public class Transformers
{
    public static <T> Observable.Transformer<T, T> applySchedulers()
    {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A new ArrayList is created for each subscription, and it is emitted once, when the source
     * completes. An empty source gives an empty list; if the source fails, the error is passed on
     * and no list is emitted.
     */
    public static <T> Observable.Transformer<T, List<T>> collect()
    {
        return new Observable.Transformer<T, List<T>>()
        {
            @Override
            public Observable<List<T>> call(Observable<T> observable)
            {
                return observable.collect(new Func0<List<T>>()
                {
                    @Override
                    public List<T> call()
                    {
                        return new ArrayList<T>();
                    }
                }, new Action2<List<T>, T>()
                {
                    @Override
                    public void call(List<T> ts, T t)
                    {
                        ts.add(t);
                    }
                });
            }
        };
    }
}
