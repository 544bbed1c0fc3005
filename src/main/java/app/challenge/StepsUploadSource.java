/*
 * Adds the steps in a fitness read response to a profile's running total in Firestore when a
 * Completable is subscribed. It sums every data point of every data set in every bucket and queues
 * an atomic increment of statistics.totalSteps on the profile's document in a write batch. It then
 * commits the batch and completes or fails the Completable from the commit result on the main
 * thread.
 */
package app.challenge;

import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.UserProfile;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class StepsUploadSource implements CompletableOnSubscribe {
    public StepsUploadSource(ChallengeRepository owner, UserProfile profile, DataReadResponse dataReadResponse) {
        super();
        this.owner = owner;
        this.profile = profile;
        this.dataReadResponse = dataReadResponse;
    }

    public final void subscribe(CompletableEmitter emitter) {
        ChallengeRepository owner = this.owner;
        UserProfile profile = this.profile;
        DataReadResponse dataReadResponse = this.dataReadResponse;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(dataReadResponse, "$dataReadResponse");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        WriteBatch batch = owner.firestore.batch();
        Intrinsics.checkNotNullExpressionValue(batch, "firestore.batch()");
        // The document path is the fixed "Profiles/" prefix plus the profile id.
        DocumentReference document = owner.firestore.document(Intrinsics.stringPlus("Profiles/", profile.id));
        Intrinsics.checkNotNullExpressionValue(document, "firestore.document(\"Profiles/\" + profile.id)");
        try {
            int steps = 0;
            Iterator buckets = dataReadResponse.getBuckets().iterator();
            while (buckets.hasNext()) {
                Bucket bucket = (Bucket)buckets.next();
                Iterator dataSets = bucket.getDataSets().iterator();
                while (dataSets.hasNext()) {
                    DataSet dataSet = (DataSet)dataSets.next();
                    for (DataPoint dataPoint : dataSet.getDataPoints()) {
                        // Every data point adds its count; for example, buckets holding 120 and 30
                        // steps give a total of 150.
                        steps += dataPoint.getValue(Field.FIELD_STEPS).asInt();
                    }
                }
            }
            // Adds the summed steps to the profile's running total
            Long total = (long)steps;
            // The increment is applied on the server, so concurrent uploads add up instead of
            // overwriting each other; a sum of zero still queues an update by 0.
            FieldValue increment = FieldValue.increment(total);
            Intrinsics.checkNotNullExpressionValue(increment, "increment(i.toLong())");
            // update requires the profile document to exist; if it does not, the commit fails and
            // the error reaches StepsErrorForwarder.
            batch.update(document, "statistics.totalSteps", increment);
        } catch (NoSuchElementException exception) {
            // On this exception the update is skipped, but the batch is still committed, so the
            // Completable's outcome follows that commit.
            exception.printStackTrace();
        }
        Task<Void> commitTask = batch.commit();
        SuccessCompletionForwarder successListener = new SuccessCompletionForwarder(emitter);
        Task task = commitTask;
        Objects.requireNonNull(task);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Both listeners run on the main thread through TaskExecutors.MAIN_THREAD.
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new StepsErrorForwarder(emitter));
    }

    public final ChallengeRepository owner;

    public final UserProfile profile;

    public final DataReadResponse dataReadResponse;
}
