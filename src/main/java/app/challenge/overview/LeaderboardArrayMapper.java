/*
 * Converts the Object array that Observable.zip passes to its combiner into a List in the same
 * order; one shared INSTANCE is enough because it holds no state.
 */
package app.challenge.overview;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardArrayMapper implements Function {

    public static final LeaderboardArrayMapper INSTANCE = new LeaderboardArrayMapper();

    public LeaderboardArrayMapper() {
    }

    @Override
    public final Object apply(Object value) {

        Object[] leaderboards = (Object[]) value;

        Intrinsics.checkNotNullParameter(leaderboards, "leaderboards");

        return kotlin.collections.ArraysKt.toList(leaderboards);
    }

}
