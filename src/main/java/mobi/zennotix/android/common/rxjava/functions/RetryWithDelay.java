/*
 * Supplies the retry handler for RxJava's retryWhen: each error from the source is either turned
 * into a timer, which makes the source get subscribed again after a delay, or passed on as the
 * final error once the retry limit is reached. The delay is either fixed or grows as a power of
 * the base delay. The retry counter is kept on the instance and is never reset, so the limit
 * covers every error this instance has handled.
 */
package mobi.zennotix.android.common.rxjava.functions;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>>
{
    private final int maxRetries;
    private final int retryDelaySeconds;
    private int retryCount;
    private boolean exponentialDelay;

    public RetryWithDelay(final int maxRetries, final int retryDelaySeconds)
    {
        // A limit of zero or less is rejected because the first error would already reach it.
        if (maxRetries <= 0)
        {
            throw new IllegalArgumentException("maxRetries cannot be <= 0");
        }

        this.maxRetries = maxRetries;
        // A negative delay is clamped to 0, which means the source is retried at once.
        this.retryDelaySeconds = (retryDelaySeconds < 0 ? 0 : retryDelaySeconds);
        this.retryCount = 0;
    }

    public RetryWithDelay(final int maxRetries, final int retryDelaySeconds ,boolean exponentialDelay)
    {
        this(maxRetries,retryDelaySeconds);
        this.exponentialDelay = exponentialDelay;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts)
    {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Throwable throwable)
                    {
                        // The counter is incremented before the comparison, so maxRetries 3 allows
                        // two retries and the third error is passed on. With exponential delay and
                        // a base of 2, the waits are 2 s and then 4 s, because the base is raised
                        // to the current count.
                        if (++retryCount < maxRetries)
                        {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Observable.timer(exponentialDelay ? (int) Math.pow(retryDelaySeconds,retryCount) : retryDelaySeconds,
                                    TimeUnit.SECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }
}
