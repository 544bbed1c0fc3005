package app.challenge.overview;

import android.content.Context;

import java.util.TreeMap;

public final class StepsUploadMapper implements f.c.t.c_2 {
    public final GoogleFitModel googleFitModel;

    public StepsUploadMapper(final GoogleFitModel gf) {
        googleFitModel = gf;
    }

    @Override
    public final Object apply(final Object o) {
        GoogleFitModel gf = googleFitModel;
        h.c_2 pair = (h.c_2) o;
        TreeMap stepMap = (TreeMap) pair.p;
        e.c.a.b.h.h.a dataReadResponse = (e.c.a.b.h.h.a) pair.q;
        f.c.h_2 observable;

        // The upload is skipped only when the map is empty and stepsInit is already set. An empty
        // map before initialization still goes through the upload.
        if (stepMap.isEmpty()) {
            Context context = gf.context;
            // nothing to upload once the steps were initialized
            if (context.getSharedPreferences("LastUpdateFile", 0).getBoolean("stepsInit", false)) {
                observable = f.c.n.d(0L).h();
                return observable;
            }
        }

        String userId = (String) gf.authModel.getCurrentFirestoreUserId().b();
        StepsOverviewModel uploadStepsModel = gf.uploadStepsModel;

        // A new composite is created for each item, so each upload's inner subscriptions are
        // disposed together with their own single.
        f.c.s.a compositeDisposable = new f.c.s.a();
        StepsMapSubscriber subscriber = new StepsMapSubscriber(uploadStepsModel, userId, compositeDisposable, stepMap, dataReadResponse, gf);
        f.c.n single = new f.c.u.e.e.a<>(subscriber);
        // dispose the inner subscriptions together with the single
        f.c.n disposingSingle = single.c(new DisposeAction(compositeDisposable));
        observable = disposingSingle.h();
        return observable;
    }
}
