package app.challenge;

import app.challenges.model.UserProfile;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Sums every step data point in the read response and adds the sum to the profile's
 * statistics.totalSteps in one batched write.
 */
public final class StepsUploadSource implements f.c.d_2 {
    public StepsUploadSource(ChallengeRepository owner, UserProfile profile, e.c.a.b.h.h.a dataReadResponse) {
        super();
        this.owner = owner;
        this.profile = profile;
        this.dataReadResponse = dataReadResponse;
    }

    public final void a(f.c.b emitter) {
        ChallengeRepository owner = this.owner;
        UserProfile profile = this.profile;
        e.c.a.b.h.h.a dataReadResponse = this.dataReadResponse;
        h.l.b.j_2.e(owner, "this$0");
        h.l.b.j_2.e(profile, "$profile");
        h.l.b.j_2.e(dataReadResponse, "$dataReadResponse");
        h.l.b.j_2.e(emitter, "emitter");
        e.c.c.u.y batch = owner.firestore.a();
        h.l.b.j_2.d(batch, "firestore.batch()");
        e.c.c.u.g_2 document = owner.firestore.b(h.l.b.j_2.j("Profiles/", profile.id));
        h.l.b.j_2.d(document, "firestore.document(\"Profiles/\" + profile.pushId)");
        try {
            // The running sum is an int and becomes long only after the loop, so a total past
            // Integer.MAX_VALUE wraps before it is widened.
            int steps = 0;
            Iterator buckets = dataReadResponse.a().iterator();
            while (buckets.hasNext()) {
                Bucket bucket = (Bucket)buckets.next();
                Iterator dataSets = bucket.t.iterator();
                while (dataSets.hasNext()) {
                    DataSet dataSet = (DataSet)dataSets.next();
                    for (DataPoint dataPoint : dataSet.K0()) {
                        steps += dataPoint.L0(e.c.a.b.h.f.c_2.r).K0();
                    }
                }
            }
            // Adds the summed steps to the profile's running total
            Long total = (long)steps;
            // This is an increment, not a set, so the stored total grows by the sum: stored 500
            // plus 120 gives 620.
            e.c.c.u.l_2.d_2 increment = new e.c.c.u.l_2.d_2(total);
            h.l.b.j_2.d(increment, "increment(i.toLong())");
            batch.b(document, "statistics.totalSteps", increment);
        } catch (NoSuchElementException exception) {
            exception.printStackTrace();
        }
        e.c.a.b.o.h_2<Void> commitTask = batch.a();
        SuccessCompletionForwarder successListener = new SuccessCompletionForwarder(emitter);
        e.c.a.b.o.h0 task = (e.c.a.b.o.h0) commitTask;
        Objects.requireNonNull(task);
        Executor executor = e.c.a.b.o.j_2.a;
        // Success and failure both reach the same emitter, on the same executor.
        task.h(executor, successListener);
        task.f(executor, new StepsErrorForwarder(emitter));
    }

    public final ChallengeRepository owner;

    public final UserProfile profile;

    public final e.c.a.b.h.h.a dataReadResponse;
}
