/*
 * Turns a pair of step map and Fit read response into an Observable of the upload result. An empty
 * map after the steps were initialized ends with 0L. Otherwise a Single built around
 * StepsMapSubscriber performs the upload, and its inner subscriptions are tied to the Single's
 * disposal.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.result.DataReadResponse;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import kotlin.Pair;

import android.content.Context;

import java.util.TreeMap;

public final class StepsUploadMapper implements Function {
    public final GoogleFitModel googleFitModel;

    public StepsUploadMapper(final GoogleFitModel gf) {
        googleFitModel = gf;
    }

    @Override
    public final Object apply(final Object o) {
        GoogleFitModel gf = googleFitModel;
        Pair pair = (Pair) o;
        TreeMap stepMap = (TreeMap) pair.getFirst();
        DataReadResponse dataReadResponse = (DataReadResponse) pair.getSecond();
        Observable observable;

        // For example, an empty map with stepsInit still false does not stop here and goes through
        // the full path below.
        if (stepMap.isEmpty()) {
            Context context = gf.appContext;
            // nothing to upload once the steps were initialized
            if (context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).getBoolean("stepsInit", false)) {
                observable = Single.just(0L).toObservable();
                return observable;
            }
        }

        // blockingGet waits on the calling thread until the user id Single emits, and throws if
        // that Single fails.
        String userId = (String) gf.authModel.userIdSingle().blockingGet();
        StepsOverviewModel uploadStepsModel = gf.uploadStepsModel;

        // Each pair gets a new composite, so disposing one upload leaves any other upload
        // untouched.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        StepsMapSubscriber subscriber = new StepsMapSubscriber(uploadStepsModel, userId, compositeDisposable, stepMap, dataReadResponse, gf);
        Single single = Single.create(subscriber);
        // dispose the inner subscriptions together with the single
        Single disposingSingle = single.doOnDispose(new DisposeAction(compositeDisposable));
        observable = disposingSingle.toObservable();
        return observable;
    }
}
