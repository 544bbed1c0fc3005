/*
 * Turns a user profile into one Observable of challenge lists, zipped from a live stream per
 * challenge id in the profile. Before subscribing, it prunes the overview model's shared id set
 * and drops cached challenges and participant records for ids the profile no longer lists.
 */
package app.challenge.overview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.challenges.model.UserProfile;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengesZipMapper implements Function {
    public final ChallengeOverviewModel owner;

    @Override
    public final Object apply(Object value) {
        ChallengeOverviewModel owner = this.owner;
        UserProfile profile = (UserProfile) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Observable result;

        List challengeIds;
        challengeIds = profile.challenges;

        // A null or empty challenge list returns an empty Observable and skips the pruning, so
        // cached entries stay as they were.
        if (challengeIds != null) {
            if (!challengeIds.isEmpty()) {
                Iterator idIterator = owner.challengeIds.iterator();

                // The outer loop removes each stale id. The inner do-while advances past ids the
                // profile still lists, and once the set is exhausted it builds and returns the
                // zip.
                while (true) {
                    String id;

                    do {
                        if (!idIterator.hasNext()) {
                            ArrayList challengeObservables = new ArrayList(challengeIds.size());
                            Iterator challengeIterator = challengeIds.iterator();

                            while (challengeIterator.hasNext()) {
                                id = (String) challengeIterator.next();
                                Observable challengeObservable = owner.challengeSource.listen(id).doOnNext(new ChallengeCacheWriter(owner));
                                challengeObservables.add(challengeObservable);
                            }
                            // Zip emits only after every listened challenge has a new item,
                            // combining the nth item of each; with ids a and b, one update to a
                            // alone emits nothing.
                            result = Observable.zip(challengeObservables, ChallengesToListMapper.INSTANCE);
                            return result;
                        }

                        id = (String) idIterator.next();
                    }
                    while (challengeIds.contains(id));

                    // drop challenges the profile is no longer part of
                    idIterator.remove();
                    // The same stale id is cleared from both the challenge cache and the
                    // participant cache.
                    owner.challenges.remove(id);
                    owner.participantChallenges.remove(id);
                }
            }
        }

        Observable empty = ObservableEmpty.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(empty, "empty()");
        return empty;
    }

    public ChallengesZipMapper(ChallengeOverviewModel owner) {
        this.owner = owner;
    }
}
