package app.challenge;

import app.challenges.model.UserProfile;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Queues this user's steps and update time on every leaderboard in challengeStepsMap, plus the
 * profile's lastRecordedSteps, on batch, then commits once and reports the outcome to emitter.
 */
public final class LeaderboardStepsWriter implements f.c.d_2 {
    public final ChallengeStatisticsUpdater repository;
    public final e.c.c.u.y batch;
    public final UserProfile profile;
    public final Map challengeStepsMap;
    public final long recordedSteps;

    public LeaderboardStepsWriter(ChallengeStatisticsUpdater repository, e.c.c.u.y batch, UserProfile profile, Map challengeStepsMap, long recordedSteps) {
        this.repository = repository;
        this.batch = batch;
        this.profile = profile;
        this.challengeStepsMap = challengeStepsMap;
        this.recordedSteps = recordedSteps;
    }

    @Override
    public final void a(f.c.b emitter) {
        f.c.b emitter2 = emitter;
        h.l.b.j_2.e(this.repository, "this$0");
        h.l.b.j_2.e(this.batch, "$batch");
        h.l.b.j_2.e(this.profile, "$profile");
        h.l.b.j_2.e(this.challengeStepsMap, "$challengeStepsMap");
        h.l.b.j_2.e(emitter2, "emitter");
        // An empty map writes no leaderboard but still queues lastRecordedSteps on the profile.
        Set<String> leaderboardIds = (Set<String>) this.challengeStepsMap.keySet();
        for (String leaderboardId : leaderboardIds) {
            e.c.c.u.g_2 leaderboard = this.repository.firestore.b(h.l.b.j_2.j("Leaderboards/", leaderboardId));
            h.l.b.j_2.d(leaderboard, "firestore.document(\"Leaderboards/$leaderboardId\")");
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
            // Values must be Integer; another Number type throws ClassCastException here.
            Integer num = (Integer) this.challengeStepsMap.get(leaderboardId);
            // A leaderboard mapped to null is skipped, so its participant entry and lastWrite stay
            // unchanged.
            if (!(num == null)) {
                int i = num.intValue();
                this.batch.b(leaderboard, stepsPath, Integer.valueOf(i));
                this.batch.b(leaderboard, timePath, e.c.c.u.l_2.a);
                // lastWrite takes the device clock in milliseconds, unlike lastUpdate.
                this.batch.b(leaderboard, "lastWrite", Long.valueOf(System.currentTimeMillis()));
            }
        }
        e.c.c.u.g_2 profileDoc = this.repository.firestore.b(h.l.b.j_2.j("Profiles/", this.profile.id));
        h.l.b.j_2.d(profileDoc, "firestore.document(\"Profiles/\" + profile.pushId)");
        this.batch.b(profileDoc, "lastRecordedSteps", Long.valueOf(this.recordedSteps));
        // Everything queued above goes out in this single call.
        e.c.a.b.o.h_2<Void> saveTask = this.batch.a();
        Executor executor = e.c.a.b.o.j_2.a;
        e.c.a.b.o.h0 task = (e.c.a.b.o.h0) saveTask;
        task.h(executor, new SaveCompletionForwarder(emitter2));
        task.f(executor, new SaveErrorForwarder(emitter2));
    }
}
