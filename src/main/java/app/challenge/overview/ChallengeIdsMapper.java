/*
 * Expands a user profile into one stream of challenges. Each id in the profile's list is read
 * through the challenge repository as a Single, and all the reads are merged and exposed as an
 * Observable.
 */
package app.challenge.overview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.challenge.ChallengesCollection;
import app.challenges.model.UserProfile;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeIdsMapper implements Function {
    public final ChallengeModel owner;

    @Override
    public final Object apply(Object value) {
        ChallengeModel owner = this.owner;
        UserProfile participant = (UserProfile) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(participant, "it");

        // One Single is added per id, in the profile's list order, so duplicate ids produce
        // duplicate reads.
        List challengeObservables = Collections.synchronizedList(new ArrayList());
        Iterator challengeIdIterator = participant.challenges.iterator();

        while (challengeIdIterator.hasNext()) {
            String challengeId = (String) challengeIdIterator.next();
            ChallengesCollection loader = owner.challengeRepository;
            Intrinsics.checkNotNullExpressionValue(challengeId, "challengeId");
            challengeObservables.add(loader.read(challengeId));
        }

        // Merge emits each challenge as its read finishes, so output order follows completion
        // rather than list order. An empty id list completes with no items, and one failed read
        // errors the whole stream.
        Flowable merged = Single.merge(challengeObservables);
        ObservableFromPublisher observable = new ObservableFromPublisher(merged);
        Intrinsics.checkNotNullExpressionValue(observable, "merge(challenges).toObservable()");

        return observable;
    }

    public ChallengeIdsMapper(ChallengeModel owner) {
        this.owner = owner;
    }
}
