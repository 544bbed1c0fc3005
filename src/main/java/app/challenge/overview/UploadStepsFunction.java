/*
 * Maps a step map to an observable that uploads the steps for one joined challenge, or to a single
 * zero when the map is empty. The upload runs inside OverviewSubscriber, which shares a
 * CompositeDisposable with this function so that disposing the returned stream also disposes its
 * inner work.
 */
package app.challenge.overview;

import app.challenges.model.Challenge;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.TreeMap;

/**
 * Uploads steps into single challenge.
 * <p>
 * Note: asynchronous
 */
public final class UploadStepsFunction implements Function<TreeMap<Long, Long>, Observable<Long>> {
    public final GoogleFitModel model;
    public final Challenge joinedChallenge;

    public UploadStepsFunction(GoogleFitModel model,
                               Challenge joinedChallenge) {
        this.model = model;
        this.joinedChallenge = joinedChallenge;
    }

    @Override
    public final Observable<Long> apply(TreeMap<Long, Long> stepMap) {
        final Observable<Long> stepsObservable;

        if (!stepMap.isEmpty()) {
            // blockingGet holds the calling thread until the user id arrives; an error from that
            // single is thrown out of apply and so errors the stream.
            final String userId = model.authModel.userIdSingle().blockingGet();

            // Disposed together with the upload single
            final CompositeDisposable compositeDisposable = new CompositeDisposable();
            final Single<Long> single = Single.create(
                    new OverviewSubscriber(model.uploadStepsModel, userId,
                            compositeDisposable, stepMap, joinedChallenge, model));

            // Converting the Single gives an observable of exactly one item, matching the zero
            // branch.
            stepsObservable = single
                    .doOnDispose(new CompositeDisposeAction(compositeDisposable))
                    .toObservable();
        } else {
            // Nothing to upload
            stepsObservable = Single.just(0L).toObservable();
        }
        return stepsObservable;
    }
}
