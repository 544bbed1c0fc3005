package app.challenge.overview;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so the shared INSTANCE is reused for every zip of leaderboard results.
 */
public final class LeaderboardArrayMapper implements Function {

    public static final LeaderboardArrayMapper INSTANCE = new LeaderboardArrayMapper();

    public LeaderboardArrayMapper() {
    }

    @Override
    public final Object apply(Object value) {

        Object[] objArr = (Object[]) value;

        Intrinsics.checkNotNullParameter(objArr, "leaderboards");

        return kotlin.collections.ArraysKt.toList(objArr);
    }

}
