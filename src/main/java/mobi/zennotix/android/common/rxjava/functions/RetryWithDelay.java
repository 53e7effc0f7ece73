package mobi.zennotix.android.common.rxjava.functions;

import java.util.concurrent.TimeUnit;

import rx.b.f;
import rx.d_2;

/**
 * The retry count lives on this instance and nothing here resets it, so failures add up across
 * every stream this instance is applied to.
 */
public class RetryWithDelay implements f<d_2<? extends Throwable>, d_2<?>>
{
    private final int maxRetries;
    private final int retryDelaySeconds;
    private int retryCount;
    private boolean exponentialDelay;

    public RetryWithDelay(final int maxRetries, final int retryDelaySeconds)
    {
        if (maxRetries <= 0)
        {
            throw new IllegalArgumentException("maxRetries cannot be <= 0");
        }

        this.maxRetries = maxRetries;
        // A negative delay is clamped to 0. maxRetries must be at least 1.
        this.retryDelaySeconds = (retryDelaySeconds < 0 ? 0 : retryDelaySeconds);
        this.retryCount = 0;
    }

    public RetryWithDelay(final int maxRetries, final int retryDelaySeconds ,boolean exponentialDelay)
    {
        this(maxRetries,retryDelaySeconds);
        this.exponentialDelay = exponentialDelay;
    }

    @Override
    public d_2<?> call(d_2<? extends Throwable> attempts)
    {
        return attempts
                .a(new f<Throwable, d_2<?>>()
                {
                    @Override
                    public d_2<?> call(Throwable throwable)
                    {
                        // The count goes up before the comparison. With maxRetries = 3, the first
                        // two failures are retried and the third passes through. With exponential
                        // delay and retryDelaySeconds = 2, the waits are 2 s and then 4 s. A base
                        // of 0 or 1 gives the same wait every time.
                        if (++retryCount < maxRetries)
                        {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return d_2.a(exponentialDelay ? (int) Math.pow(retryDelaySeconds,retryCount) : retryDelaySeconds,
                                    TimeUnit.SECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return d_2.a(throwable);
                    }
                });
    }
}
