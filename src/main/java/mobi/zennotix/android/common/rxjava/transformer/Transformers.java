package mobi.zennotix.android.common.rxjava.transformer;

import java.util.ArrayList;
import java.util.List;

import rx.android.b.a_2;
import rx.b.c_2;
import rx.b.e;
import rx.d_2;

public class Transformers
{
    /**
     * Each call returns a new transformer. It keeps no state of its own.
     */
    public static <T> d_2.c_2<T, T> applySchedulers()
    {
        return new d_2.c_2<T, T>() {
            @Override
            public d_2<T> call(d_2<T> observable)
            {
                return observable
                        .b(rx.g.a_2.b())
                        .a(a_2.a());
            }
        };
    }

    /**
     * Collects every emitted item, in emission order, into an ArrayList.
     */
    public static <T> d_2.c_2<T, List<T>> collect()
    {
        return new d_2.c_2<T, List<T>>()
        {
            @Override
            public d_2<List<T>> call(d_2<T> observable)
            {
                return observable.a(new e<List<T>>()
                {
                    @Override
                    public List<T> call()
                    {
                        // A new list is returned on every call, so no list instance is shared
                        // between calls.
                        return new ArrayList<T>();
                    }
                }, new c_2<List<T>, T>()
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
