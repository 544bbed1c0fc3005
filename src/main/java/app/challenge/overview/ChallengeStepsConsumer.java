package app.challenge.overview;

import app.challenge.ChallengeRepository;
import app.core.challenge.data.JoinedChallengeStatisticsSubscriber;
import app.challenge.NoOpAction2;
import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;
import app.challenge.model.StepsSnapshot;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Handles one StepsSnapshot for the joined challenge by setting up or updating challenge
 * statistics and then syncing total steps. Every subscription it starts is added to
 * compositeDisposable, so disposing that composite stops all of them.
 */
public final class ChallengeStepsConsumer implements f.c.t.b {
    public final Challenge joinedChallenge;
    public final StepsOverviewModel syncModel;
    public final f.c.o emitter;
    public final f.c.s.a compositeDisposable;
    public final h.l.b.m_2 newDataHolder;
    public final HashMap allChallenges;
    public final GoogleFitModel googleFitModel;
    public final TreeMap stepMap;

    public ChallengeStepsConsumer(
            final Challenge challenge,
            final StepsOverviewModel model,
            final f.c.o emitter,
            final f.c.s.a disposables,
            final h.l.b.m_2 holder,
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
    public final void d(final Object o) {
        Challenge challenge = joinedChallenge;
        StepsOverviewModel model = syncModel;
        f.c.o emitter1 = emitter;
        f.c.s.a disposables = compositeDisposable;
        h.l.b.m_2 holder = newDataHolder;
        HashMap challenges = allChallenges;
        GoogleFitModel gf = googleFitModel;
        TreeMap steps = stepMap;
        StepsSnapshot stepsMapHolder = (StepsSnapshot) o;

        /** Only runs for a joined challenge */
        if (challenge != null) {
            // The cast fails if holder.p holds anything other than a
            // SingleChallengeOverviewHolder.
            UserProfile profile = ((SingleChallengeOverviewHolder) holder.p).profile;

            // A zero timestamp ends the work here, and no statistics or step sync is started.
            if (stepsMapHolder.timestamp == (long) 0) {
                ((f.c.u.e.e.a.a_2) emitter1).b(0L);
            } else {
                if (profile.isStepsInitUnset()) {
                    /** Statistics were not initialized yet, so they are created here for all challenges */
                    ArrayList allChallengesList = new ArrayList(challenges.values());
                    // Copying the values means appending the joined challenge leaves allChallenges
                    // unchanged.
                    allChallengesList.add(challenge);
                    f.c.s.b initDisposable = model.statisticsRepository.initStepsData(profile, allChallengesList, steps).d(new StepsInitSuccessAction(gf), new StepsInitErrorConsumer(gf, emitter1));
                    disposables.c(initDisposable);
                } else {
                    // The joined challenge stays out of this list and is passed to the subscriber
                    // separately.
                    ArrayList mutableChallengeList = new ArrayList(challenges.values());

                    ChallengeRepository repository = model.statisticsRepository;

                    f.c.a completable;
                    // challenges of this admin are not added to the statistics
                    if (Objects.equals(challenge.groupAdmin, "ObrorexAg")) {
                        NoOpAction2 nopAction = NoOpAction2.INSTANCE;
                        completable = new f.c.u.e.a.e_2(nopAction);
                    } else {
                        JoinedChallengeStatisticsSubscriber subscriber = new JoinedChallengeStatisticsSubscriber(repository, profile, mutableChallengeList, steps, challenge);
                        completable = new f.c.u.e.a.b(subscriber);
                    }

                    f.c.s.b addDisposable = completable
                            .d(EmptyAction.INSTANCE, new ErrorEmitterConsumer(emitter1));
                        disposables.c(addDisposable);
                }

                /** Sync the total steps */
                f.c.s.b syncDisposable = model.stepsRepository.syncTotalSteps(profile, stepsMapHolder.steps, stepsMapHolder.timestamp).d(new SyncSuccessConsumer(emitter1, stepsMapHolder), new SyncErrorConsumer(emitter1));
                disposables.c(syncDisposable);

            }
        }
    }
}
