/*
 * Receives the loaded overview data and launches the step-count computation, whose result feeds
 * ChallengeStepsConsumer and whose failures go to ErrorForwarder on the same emitter. The holder
 * given to the calculator is either the loaded one or, if a challenge was just joined, a narrowed
 * copy built around that challenge. Every subscription it opens is added to the shared
 * CompositeDisposable, so disposing that set stops the chain.
 */
package app.challenge.overview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import app.challenges.model.Challenge;
import app.challenges.model.ParticipantChallenge;
import app.challenges.model.UserProfile;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Starts the step computation from the overview data. When a challenge was just joined, the
 * computation is limited to that challenge, and the other challenges are passed separately to
 * ChallengeStepsConsumer.
 */
public final class JoinedChallengeStepsConsumer implements Consumer {
    /**
     * These fields hold state captured from the subscribing code and are read on each accept;
     * joinedChallenge may be null.
     */
    public final StepsOverviewModel helper;
    public final SingleEmitter emitter;
    public final CompositeDisposable disposables;
    public final TreeMap stepMap;
    public final Challenge joinedChallenge;
    public final GoogleFitModel googleFitModel;

    @Override
    public final void accept(Object value) {
        StepsOverviewModel helper = this.helper;
        SingleEmitter emitter = this.emitter;
        CompositeDisposable disposables = this.disposables;
        TreeMap stepMap = this.stepMap;
        Challenge joinedChallenge = this.joinedChallenge;
        GoogleFitModel googleFitModel = this.googleFitModel;
        SingleChallengeOverviewModelDataHolder dataHolder = (SingleChallengeOverviewModelDataHolder) value;
        Ref.ObjectRef<SingleChallengeOverviewModelDataHolder> newDataHolder;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(disposables, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(stepMap, "$stepMap");
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Intrinsics.checkNotNullExpressionValue(dataHolder, "dataHolder");
        // The Ref lets the joined case swap in a new holder while ChallengeStepsConsumer receives
        // the same reference.
        newDataHolder = new Ref.ObjectRef<>();
        newDataHolder.element = dataHolder;
        Disposable subscription;

        // In the joined case, the narrowed holder keeps just the joined challenge, its matching
        // leaderboard entries and the first overview item.
        if (joinedChallenge != null) {
            HashMap allChallenges = new HashMap();
            HashMap challengeMap = new HashMap();
            ArrayList profileList = new ArrayList();
            // firstOrNull yields null for an empty item list, and that null is still added, so
            // profileList always has exactly one element.
            profileList.add(kotlin.collections.CollectionsKt.firstOrNull(dataHolder.challengeOverviewItems));
            String pushId = joinedChallenge.id;
            Intrinsics.checkNotNullExpressionValue(pushId, "it.id");
            allChallenges.put(pushId, joinedChallenge);
            Iterator iterator = dataHolder.leaderboardMap.values().iterator();

            while (iterator.hasNext()) {
                ParticipantChallenge participant = (ParticipantChallenge) iterator.next();

                // Every leaderboard entry for the joined id is put under the same key, so when
                // several match, only the last one iterated stays.
                if (Intrinsics.areEqual(participant.challengeId, joinedChallenge.id)) {
                    String joinedPushId = joinedChallenge.id;
                    Intrinsics.checkNotNullExpressionValue(joinedPushId, "it.id");
                    challengeMap.put(joinedPushId, participant);
                }
            }

            UserProfile profile = dataHolder.profile;
            // This changes the profile object the original holder also references, so the reset to
            // zero is visible through both holders.
            profile.lastRecordedSteps = 0L;
            newDataHolder.element = new SingleChallengeOverviewModelDataHolder(profile, allChallenges, challengeMap, profileList);
        }

        // The calculator gets the narrowed holder when a challenge was joined, and the original
        // one otherwise.
        StepUpdateMapCalculator computationHelper = helper.createStepUpdateMapCalculator(newDataHolder.element, stepMap);
        Map original = dataHolder.challengeMap;
        Map filtered = new LinkedHashMap();
        Iterator entryIterator = original.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();

            // Keeps every challenge except the joined one. With no joined challenge the comparison
            // is against null, so only a challenge whose id is null would be dropped.
            if (!Intrinsics.areEqual(((Challenge) entry.getValue()).id, joinedChallenge == null ? null : joinedChallenge.id)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }

        // Copying into a HashMap drops the insertion order the LinkedHashMap kept.
        HashMap filteredSteps = new HashMap(filtered);
        // Nothing is emitted here; the Single is settled later by ChallengeStepsConsumer, or by
        // ErrorForwarder if the step update fails.
        subscription = computationHelper.updateStepCounts().subscribe(new ChallengeStepsConsumer(joinedChallenge, helper, emitter, disposables, newDataHolder, filteredSteps, googleFitModel, stepMap), new ErrorForwarder(emitter));
        disposables.add(subscription);
    }

    public JoinedChallengeStepsConsumer(StepsOverviewModel helper, SingleEmitter emitter, CompositeDisposable disposables, TreeMap stepMap, Challenge joinedChallenge, GoogleFitModel googleFitModel) {
        this.helper = helper;
        this.emitter = emitter;
        this.disposables = disposables;
        this.stepMap = stepMap;
        this.joinedChallenge = joinedChallenge;
        this.googleFitModel = googleFitModel;
    }
}
