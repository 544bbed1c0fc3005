/*
 * Writes a user's step counts to several leaderboards and to their profile in one Firestore batch,
 * exposed as an RxJava Completable. On subscription, each leaderboard in challengeStepsMap gets
 * that user's steps and update times staged. The profile's lastRecordedSteps is staged next, and
 * then the batch is committed, so all the writes succeed or fail together. Completion and failure
 * are reported on the main thread through the two forwarders.
 */
package app.challenge;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.UserProfile;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class LeaderboardStepsWriter implements CompletableOnSubscribe {
    public final ChallengeStatisticsUpdater repository;
    public final WriteBatch batch;
    public final UserProfile profile;
    public final Map challengeStepsMap;
    public final long recordedSteps;

    public LeaderboardStepsWriter(ChallengeStatisticsUpdater repository, WriteBatch batch, UserProfile profile, Map challengeStepsMap, long recordedSteps) {
        this.repository = repository;
        this.batch = batch;
        this.profile = profile;
        this.challengeStepsMap = challengeStepsMap;
        this.recordedSteps = recordedSteps;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(this.repository, "this$0");
        Intrinsics.checkNotNullParameter(this.batch, "$batch");
        Intrinsics.checkNotNullParameter(this.profile, "$profile");
        Intrinsics.checkNotNullParameter(this.challengeStepsMap, "$challengeStepsMap");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // An empty map stages no leaderboard writes, and the commit then carries only the profile
        // update plus anything already in the batch.
        Set<String> leaderboardIds = (Set<String>) this.challengeStepsMap.keySet();
        for (String leaderboardId : leaderboardIds) {
            DocumentReference leaderboard = this.repository.firestore.document(Intrinsics.stringPlus("Leaderboards/", leaderboardId));
            Intrinsics.checkNotNullExpressionValue(leaderboard, "firestore.document(\"Leaderboards/$leaderboardId\")");
            // Dotted field paths update one nested field and leave the other participants, and
            // this participant's other fields, untouched; e.g. profile id "u1" gives
            // participants.u1.currentSteps.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("participants.");
            stringBuilder.append(this.profile.id);
            stringBuilder.append(".currentSteps");
            String stepsPath = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append("participants.");
            stringBuilder.append(this.profile.id);
            stringBuilder.append(".lastUpdate");
            String timePath = stringBuilder.toString();
            // Values must be Integer or the cast throws; a null value skips that leaderboard
            // entirely.
            Integer stepCount = (Integer) this.challengeStepsMap.get(leaderboardId);
            if (!(stepCount == null)) {
                int i = stepCount.intValue();
                this.batch.update(leaderboard, stepsPath, Integer.valueOf(i));
                // lastUpdate uses the server's clock, while lastWrite below uses the device's
                // millisecond clock, so the two can differ.
                this.batch.update(leaderboard, timePath, FieldValue.serverTimestamp());
                this.batch.update(leaderboard, "lastWrite", Long.valueOf(System.currentTimeMillis()));
            }
        }
        DocumentReference profileDoc = this.repository.firestore.document(Intrinsics.stringPlus("Profiles/", this.profile.id));
        Intrinsics.checkNotNullExpressionValue(profileDoc, "firestore.document(\"Profiles/\" + profile.id)");
        this.batch.update(profileDoc, "lastRecordedSteps", Long.valueOf(this.recordedSteps));
        // A batch update on a document that does not exist makes the whole commit fail, so one
        // missing leaderboard or profile rejects every write.
        Task<Void> saveTask = this.batch.commit();
        Executor executor = TaskExecutors.MAIN_THREAD;
        Task task = saveTask;
        task.addOnSuccessListener(executor, new SaveCompletionForwarder(emitter));
        task.addOnFailureListener(executor, new SaveErrorForwarder(emitter));
    }
}
