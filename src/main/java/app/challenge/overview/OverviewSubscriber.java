/*
 * Builds the body of a Single that loads the step overview for one user and drives the step update
 * chain. Each subscription calls loadOverview again and passes the loaded holder to
 * JoinedChallengeStepsConsumer, along with the emitter and the captured state. Load failures go to
 * StepsErrorForwarder, and the Single is settled by those downstream consumers, not here.
 */
package app.challenge.overview;

import java.util.TreeMap;

import app.challenges.model.Challenge;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class OverviewSubscriber implements SingleOnSubscribe {
    /**
     * This state is captured when the Single is built and shared with every subscription; stepMap
     * and disposables are the same instances handed down the chain.
     */
    public final StepsOverviewModel owner;
    public final String userId;
    public final CompositeDisposable disposables;
    public final TreeMap stepMap;
    public final Challenge joinedChallenge;
    public final GoogleFitModel googleFitModel;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        StepsOverviewModel owner = this.owner;
        String userId = this.userId;
        CompositeDisposable disposables = this.disposables;
        TreeMap stepMap = this.stepMap;
        Challenge joinedChallenge = this.joinedChallenge;
        GoogleFitModel googleFitModel = this.googleFitModel;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(disposables, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(stepMap, "$stepMap");
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        Disposable subscription = owner.singleChallengeOverviewModel.loadOverview(userId).subscribe(
                new JoinedChallengeStepsConsumer(owner, emitter, disposables, stepMap, joinedChallenge, googleFitModel),
                new StepsErrorForwarder(emitter));
        // Registering the subscription in the shared CompositeDisposable lets one dispose call
        // cancel the load along with the later nested steps.
        disposables.add(subscription);
    }

    public OverviewSubscriber(StepsOverviewModel owner, String userId, CompositeDisposable disposables, TreeMap stepMap, Challenge joinedChallenge, GoogleFitModel googleFitModel) {
        this.owner = owner;
        this.userId = userId;
        this.disposables = disposables;
        this.stepMap = stepMap;
        this.joinedChallenge = joinedChallenge;
        this.googleFitModel = googleFitModel;
    }
}
