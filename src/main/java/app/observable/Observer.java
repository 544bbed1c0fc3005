package app.observable;

import org.reactivestreams.Subscription;

/**
 * Callback set for a stream of T values, ending in error or completion.
 */
public interface Observer<T>
{

    void onSubscribe(Subscription disposable);
    void onNext(T result);
    void onError(Throwable e);
    void onComplete();
}
