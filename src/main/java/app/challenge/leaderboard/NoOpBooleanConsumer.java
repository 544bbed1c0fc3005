/*
 * Success callback that casts the result to Boolean and ignores it. The step sync subscribes with
 * its shared INSTANCE.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    @Override
    public final void accept(Object result) {
        Boolean value = (Boolean) result;
    }
}
