package app.challenge.overview;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Zip combiner. The array holds one item from each zipped source, in the order the sources were
 * passed.
 */
public final class ChallengesToListMapper implements Function {
    public static final ChallengesToListMapper INSTANCE = new ChallengesToListMapper();

    @Override
    public final Object apply(Object value) {
        Object[] challenges = (Object[]) value;
        Intrinsics.checkNotNullParameter(challenges, "challenges");
        return kotlin.collections.ArraysKt.toList(challenges);
    }
}
