/*
 * Handles one step snapshot for the user's joined challenge inside a Single. It reads the profile
 * from the shared data holder, updates challenge statistics, syncs the total step count and
 * reports the outcome through the emitter. A zero timestamp ends at once with 0L. Otherwise
 * statistics are either initialized for all challenges or extended for the joined one, and the
 * total sync runs in both cases. Every subscription it starts goes into the shared composite, so
 * the caller can cancel them all together.
 */
package app.challenge.overview;

import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Ref;

import app.challenge.ChallengeRepository;
import app.challenge.JoinedChallengeSubscriber;
import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;
import app.challenge.model.StepsSnapshot;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

public final class ChallengeStepsConsumer implements Consumer {
    public final Challenge joinedChallenge;
    public final StepsOverviewModel syncModel;
    public final SingleEmitter emitter;
    public final CompositeDisposable compositeDisposable;
    public final Ref.ObjectRef newDataHolder;
    public final HashMap allChallenges;
    public final GoogleFitModel googleFitModel;
    public final TreeMap stepMap;

    public ChallengeStepsConsumer(
            final Challenge challenge,
            final StepsOverviewModel model,
            final SingleEmitter emitter,
            final CompositeDisposable disposables,
            final Ref.ObjectRef holder,
            final HashMap challenges,
            final GoogleFitModel gf,
            final TreeMap steps) {
        joinedChallenge = challenge;
        syncModel = model;
        this.emitter = emitter;
        compositeDisposable = disposables;
        newDataHolder = holder;
        allChallenges = challenges;
        googleFitModel = gf;
        stepMap = steps;
    }

    @Override
    public final void accept(final Object o) {
        Challenge challenge = joinedChallenge;
        StepsOverviewModel model = syncModel;
        CompositeDisposable disposables = compositeDisposable;
        Ref.ObjectRef holder = newDataHolder;
        HashMap challenges = allChallenges;
        GoogleFitModel gf = googleFitModel;
        TreeMap steps = stepMap;
        // The snapshot's steps and timestamp are what syncTotalSteps receives below.
        StepsSnapshot stepsMapHolder = (StepsSnapshot) o;

        /** Only runs for a joined challenge */
        if (challenge != null) {
            // The cast fails if holder.p holds anything other than a
            // SingleChallengeOverviewModelDataHolder.
            UserProfile profile = ((SingleChallengeOverviewModelDataHolder) holder.element).profile;

            // A zero timestamp is treated as nothing to sync: the Single succeeds with 0L and no
            // statistics or sync work is started.
            if (stepsMapHolder.timestamp == (long) 0) {
                emitter.onSuccess(0L);
            } else {
                if (profile.isStepsInitUnset()) {
                    /** Statistics were not initialized yet, so they are created here for all challenges */
                    ArrayList allChallengesList = new ArrayList(challenges.values());
                    // The joined challenge is appended to the map's values, so initialization
                    // covers it along with every other challenge.
                    allChallengesList.add(challenge);
                    // On success MarkStepsInitAction sets the stepsInit preference that
                    // StepsUploadMapper checks. The error handler also receives the emitter.
                    Disposable initDisposable = model.statisticsRepository.initStepsData(profile, allChallengesList, steps).subscribe(new MarkStepsInitAction(gf), new ClearStepsInitOnError(gf, emitter));
                    disposables.add(initDisposable);
                } else {
                    // This list leaves out the joined challenge, which JoinedChallengeSubscriber
                    // receives as a separate argument.
                    ArrayList mutableChallengeList = new ArrayList(challenges.values());

                    ChallengeRepository repository = model.statisticsRepository;

                    Completable completable;
                    // challenges of this admin are not added to the statistics
                    if (Objects.equals(challenge.groupAdmin, "ObrorexAg")) {
                        completable = Completable.fromAction(NoOpAction.INSTANCE);
                    } else {
                        JoinedChallengeSubscriber subscriber = new JoinedChallengeSubscriber(repository, profile, mutableChallengeList, steps, challenge);
                        completable = Completable.create(subscriber);
                    }

                    // Completion needs no signal here, and only an error from the statistics work
                    // is forwarded to the emitter.
                    Disposable addDisposable = completable
                            .subscribe(NoOpAction.INSTANCE, new ErrorEmitterConsumer(emitter));
                        disposables.add(addDisposable);
                }

                /** Sync the total steps */
                Disposable syncDisposable = model.stepsRepository.syncTotalSteps(profile, stepsMapHolder.steps, stepsMapHolder.timestamp).subscribe(new StepsResultEmitter(emitter, stepsMapHolder), new ErrorPropagator(emitter));
                disposables.add(syncDisposable);

            }
        }
    }
}
