package app.challenge;

import android.accounts.AuthenticatorException;

import app.challenges.model.Challenge;
import app.challenges.model.ModelBase;
import app.challenges.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import e.c.c.u.g_2;
import e.c.c.u.y;

import h.l.b.j_2;

/**
 * Rebuilds the profile's step statistics from the given challenges. It commits the shared batch
 * and hands the emitter to the commit's listeners.
 */
public final class ChallengeSyncSubscriber implements f.c.d_2 {
    public final ChallengeRepository owner;
    public final UserProfile profile;
    public final ArrayList allChallenges;
    public final TreeMap stepsMap;

    public ChallengeSyncSubscriber(ChallengeRepository owner, UserProfile profile, ArrayList allChallenges, TreeMap stepsMap) {
        this.owner = owner;
        this.profile = profile;
        this.allChallenges = allChallenges;
        this.stepsMap = stepsMap;
    }

    @Override
    public final void a(f.c.b emitter) {
        final ChallengeRepository owner = this.owner;
        final ModelBase profile = this.profile;
        final Iterable allChallenges = this.allChallenges;
        final TreeMap stepsMap = this.stepsMap;
        j_2.e(owner, "this$0");
        j_2.e(profile, "$profile");
        j_2.e(allChallenges, "$allChallenges");
        j_2.e(stepsMap, "$stepsMap");
        j_2.e(emitter, "emitter");
        // Shared batch: only the stepsInit and totalChallenges writes go here. Per-range step
        // subtractions use their own batches.
        y batch = owner.firestore.a();
        j_2.d(batch, "firestore.batch()");
        final GoogleSignInAccount account = owner.authModel.b();
        // A null account reports AuthenticatorException to the emitter. The empty batch is still
        // committed below with the same emitter attached.
        if (account != null) {
            g_2 profileRef = owner.firestore.b(j_2.j("Profiles/", profile.pushId));
            j_2.d(profileRef, "firestore.document(\"Profiles/\" + profile.pushId)");
            ArrayList filtered = new ArrayList<>();
            // Challenges whose groupAdmin equals the fixed admin string are left out of every
            // statistic.
            for (Object item : allChallenges) {
                if (!j_2.a(((Challenge) item).groupAdmin, "ObrorexAg")) {
                    filtered.add(item);
                }
            }
            List challenges = h.h.d_2.q(filtered);
            ArrayList challengeList = (ArrayList) challenges;
            // With no countable challenges, only statistics.stepsInit is written, set to the
            // current time in ms.
            if (challengeList.isEmpty()) {
                batch.b(profileRef, "statistics.stepsInit", System.currentTimeMillis());
            } else {
                // Challenge with the earliest start date
                Iterator iterator = challengeList.iterator();
                Object earliest;
                if (!iterator.hasNext()) {
                    earliest = null;
                } else {
                    earliest = iterator.next();
                    if (iterator.hasNext()) {
                        Comparable minStart = ((Challenge) earliest).startDate;
                        do {
                            Object next = iterator.next();
                            Comparable start = ((Challenge) next).startDate;
                            if (minStart.compareTo(start) > 0) {
                                earliest = next;
                                minStart = start;
                            }
                        } while (iterator.hasNext());
                    }
                }
                // This cannot be null: the list is non-empty in this branch.
                Challenge firstChallenge = (Challenge) earliest;
                j_2.c(firstChallenge);
                long firstChallengeStart = firstChallenge.startDate.getTime();

                // Challenge with the latest finish date
                Iterator finishIterator = challengeList.iterator();
                Object latest = null;
                if (finishIterator.hasNext()) {
                    latest = finishIterator.next();
                    if (finishIterator.hasNext()) {
                        Comparable maxFinish = ((Challenge) latest).finishDate;
                        do {
                            Object next = finishIterator.next();
                            Comparable finish = ((Challenge) next).finishDate;
                            if (maxFinish.compareTo(finish) < 0) {
                                latest = next;
                                maxFinish = finish;
                            }
                        } while (finishIterator.hasNext());
                    }
                }
                Challenge lastChallenge = (Challenge) latest;
                j_2.c(lastChallenge);
                long lastChallengeEndTime = lastChallenge.finishDate.getTime();

                // Runs before updateStatistics with the earliest start as lower bound. Both work
                // on the same stepsMap.
                owner.reconstructStatistics2(stepsMap, firstChallengeStart, account);
                owner.updateStatistics(firstChallengeStart, lastChallengeEndTime, profileRef, stepsMap, System.currentTimeMillis());

                // Subtract the steps recorded inside each date range from the total
                for (h.c_2 interval : (ArrayList<h.c_2>) owner.getDateRanges(challenges)) {
                    Date start = (Date) interval.p;
                    Date end = (Date) interval.q;
                    LinkedHashMap rangeSteps = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) stepsMap.entrySet()) {
                        String key = (String) entry.getKey();
                        long startTime = start.getTime();
                        long endTime = end.getTime();
                        // Keys are parsed as epoch-millisecond strings, so a non-numeric key
                        // throws NumberFormatException. Both range ends are inclusive.
                        long timestamp = Long.parseLong(key);
                        if (startTime <= timestamp && timestamp <= endTime) {
                            rangeSteps.put(entry.getKey(), entry.getValue());
                        }
                    }
                    int steps = 0;
                    for (Number number : (Collection<Number>) rangeSteps.values()) {
                        steps += number.intValue();
                    }
                    // Each range commits its own batch at once, separately from the shared batch,
                    // and its result is never observed.
                    y rangeBatch = owner.firestore.a();
                    // Example: keys in a range holding 3000 and 4500 give 7500, written as an
                    // increment of -7500.
                    Long amount = (long) -steps;
                    e.c.c.u.l_2.d_2 increment = new e.c.c.u.l_2.d_2(amount);
                    j_2.d(increment, "increment(i.toLong())");
                    rangeBatch.b(profileRef, "statistics.totalSteps", increment);
                    rangeBatch.a();
                }

                // Only challenges whose finish time has passed are counted. Three finished
                // challenges add 3 to totalChallenges in the shared batch.
                for (Challenge challenge : (ArrayList<Challenge>) challengeList) {
                    if (challenge.finishDate.getTime() < System.currentTimeMillis()) {
                        Long amount = (long) 1;
                        e.c.c.u.l_2.d_2 increment = new e.c.c.u.l_2.d_2(amount);
                        j_2.d(increment, "increment(i.toLong())");
                        batch.b(profileRef, "statistics.totalChallenges", increment);
                    }
                }
            }
        } else {
            AuthenticatorException exception = new AuthenticatorException("account is null");
            ((f.c.u.e.a.b.a) emitter).b(exception);
        }

        // The emitter is signalled only through the two listeners attached to this commit task.
        e.c.a.b.o.h_2<Void> commit = batch.a();
        BatchCompleteListener safe = new BatchCompleteListener(emitter);
        e.c.a.b.o.h0 task = (e.c.a.b.o.h0) commit;
        Objects.requireNonNull(task);
        Executor executor = e.c.a.b.o.j_2.a;
        task.h(executor, safe);
        task.f(executor, new DeleteErrorForwarder(emitter));
    }
}
