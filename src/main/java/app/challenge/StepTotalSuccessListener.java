package app.challenge;

import android.content.Context;

import app.challenges.model.UserProfile;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Iterator;

import h.l.b.j_2;

/**
 * Writes the day's step total into the profile statistics, or 0 when no step data came back.
 */
public final class StepTotalSuccessListener implements e.c.a.b.o.f_2 {
    public final ChallengeRepository owner;
    public final Context context;
    public final UserProfile profile;

    public StepTotalSuccessListener(ChallengeRepository owner, Context context, UserProfile profile) {
        this.owner = owner;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void e(Object o) {
        ChallengeRepository owner = this.owner;
        Context context = this.context;
        UserProfile profile = this.profile;
        e.c.a.b.h.h.a response = (e.c.a.b.h.h.a) o;
        j_2.e(owner, "this$0");
        j_2.e(context, "$context");
        j_2.e(profile, "$profile");
        // Only the first bucket of the response is read.
        Bucket bucket = (Bucket) response.a().get(0);
        DataType stepType = DataType.p;
        Iterator<DataSet> iterator = bucket.t.iterator();

        // First data set of the step type, or null
        DataSet dataSet;
        do {
            if (!iterator.hasNext()) {
                dataSet = null;
                break;
            }
            dataSet = iterator.next();
        } while (!dataSet.q.r.equals(stepType));

        // A missing step data set and a data set without points both record 0 steps.
        if (dataSet != null && dataSet.K0().size() > 0) {
            // Only the first data point's value is used; any further points are ignored.
            int steps = ((DataPoint) dataSet.K0().get(0)).L0(e.c.a.b.h.f.c_2.r).K0();
            owner.updateProfileStatistics(context, profile, steps);
        } else {
            owner.updateProfileStatistics(context, profile, 0);
        }
    }
}
