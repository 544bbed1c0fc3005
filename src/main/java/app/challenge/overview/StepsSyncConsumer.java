/*
 * Decides what to do with a freshly computed step snapshot: run steps initialisation, upload and
 * then sync, or return an immediate zero result. A zero timestamp in the snapshot means there is
 * nothing new to sync. If the profile's steps init is unset, initialisation runs first and
 * StepsInitFlagSetter records it on completion; otherwise the Google Fit response is uploaded.
 * Each path that goes on then syncs the total steps, and each subscription is added to the shared
 * CompositeDisposable.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import app.challenge.ChallengeRepository;
import app.challenge.StepsUploadSource;
import app.challenges.model.UserProfile;
import app.challenge.model.StepsSnapshot;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableCreate;
import kotlin.jvm.internal.Intrinsics;

public final class StepsSyncConsumer implements Consumer {
    public final StepsOverviewModel helper;
    public final SingleEmitter emitter;
    public final CompositeDisposable disposables;
    public final SingleChallengeOverviewModelDataHolder dataHolder;
    public final DataReadResponse dataReadResponse;
    public final GoogleFitModel googleFitModel;
    public final TreeMap stepMap;

    @Override
    public final void accept(Object value) {
        StepsOverviewModel helper = this.helper;
        SingleEmitter emitter = this.emitter;
        CompositeDisposable disposables = this.disposables;
        SingleChallengeOverviewModelDataHolder dataHolder = this.dataHolder;
        DataReadResponse dataReadResponse = this.dataReadResponse;
        GoogleFitModel googleFitModel = this.googleFitModel;
        TreeMap stepMap = this.stepMap;
        StepsSnapshot stepsMapHolder = (StepsSnapshot) value;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(disposables, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(dataHolder, "$dataHolder");
        Intrinsics.checkNotNullParameter(dataReadResponse, "$dataReadResponse");
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Intrinsics.checkNotNullParameter(stepMap, "$stepMap");
        Disposable initSubscription;
        Disposable uploadSubscription;
        Disposable syncSubscription;
        UserProfile profile = dataHolder.profile;
        Map challengeMap = dataHolder.challengeMap;
        Intrinsics.checkNotNullExpressionValue(stepsMapHolder, "stepsMapHolder");

        if (profile.isStepsInitUnset()) {
            ArrayList challenges = new ArrayList(challengeMap.values());
            // The challenge list passed to initStepsData is a snapshot of the holder's challenge
            // values at this moment. A failure clears the stored init flag and fails the Single
            // through ErrorPrefsConsumer.
            Completable stepsInitOnly = helper.statisticsRepository.initStepsData(profile, challenges, stepMap);
            // With no new steps to sync, the call succeeds only once the initialisation is done.
            initSubscription = stepsInitOnly.doOnComplete(new StepsInitFlagSetter(googleFitModel)).subscribe(
                    stepsMapHolder.timestamp == 0L ? new EmitStepsOnComplete(emitter, stepsMapHolder) : Functions.EMPTY_ACTION,
                    new ErrorPrefsConsumer(googleFitModel, emitter));
            disposables.add(initSubscription);
            // When the timestamp is zero, init completion alone settles the Single, so the method
            // returns. Otherwise init runs alongside the sync below, and its completion emits
            // nothing.
            if (stepsMapHolder.timestamp == 0L) {
                return;
            }
        } else if (stepsMapHolder.timestamp == 0L) {
            // When init is already done and there is nothing new, the Single succeeds with 0 at
            // once.
            emitter.onSuccess(0L);
            return;
        } else {
            ChallengeRepository statisticsRepository = helper.statisticsRepository;
            Objects.requireNonNull(statisticsRepository);
            Intrinsics.checkNotNullParameter(profile, "profile");
            Intrinsics.checkNotNullParameter(dataReadResponse, "dataReadResponse");
            // The upload is built from the profile and the Google Fit response, and it starts only
            // when subscribed on the next lines.
            StepsUploadSource uploadSource = new StepsUploadSource(statisticsRepository, profile, dataReadResponse);
            Completable upload = new CompletableCreate(uploadSource);
            // Upload completion emits through EmitStepsOnComplete, and the sync below does the
            // same. With RxJava's create emitter, whichever finishes first settles the Single and
            // later signals are dropped. Upload failures go to LeaderboardErrorForwarder.
            uploadSubscription = upload.subscribe(new EmitStepsOnComplete(emitter, stepsMapHolder), new LeaderboardErrorForwarder(emitter));
            disposables.add(uploadSubscription);
        }

        long timeStamp = stepsMapHolder.timestamp;

        if (timeStamp == 0L) {
            emitter.onSuccess(0L);
            return;
        } else {
            // This is reached with a non-zero timestamp from either path. The snapshot's steps and
            // timestamp are written through the steps repository, and failures go to
            // ProfileErrorForwarder.
            syncSubscription = helper.stepsRepository.syncTotalSteps(profile, stepsMapHolder.steps, timeStamp).subscribe(new EmitStepsOnComplete(emitter, stepsMapHolder), new ProfileErrorForwarder(emitter));
            disposables.add(syncSubscription);
        }
    }

    public StepsSyncConsumer(StepsOverviewModel helper, SingleEmitter emitter, CompositeDisposable disposables, SingleChallengeOverviewModelDataHolder dataHolder, DataReadResponse dataReadResponse, GoogleFitModel googleFitModel, TreeMap stepMap) {
        this.helper = helper;
        this.emitter = emitter;
        this.disposables = disposables;
        this.dataHolder = dataHolder;
        this.dataReadResponse = dataReadResponse;
        this.googleFitModel = googleFitModel;
        this.stepMap = stepMap;
    }
}
