/*
 * Rebuilds a user's profile statistics in Firestore when subscribed as an RxJava Completable. It
 * resolves the signed-in account and drops challenges whose groupAdmin matches a fixed literal. If
 * none remain, it only stamps statistics.stepsInit. Otherwise it takes the earliest start and
 * latest finish of the remaining challenges and asks the repository to reconstruct and update
 * statistics from stepsMap. It then subtracts the steps recorded inside each getDateRanges
 * interval from statistics.totalSteps, each in a separate batch, and counts finished challenges
 * into the shared batch. The shared batch is committed last, and its result reaches the emitter
 * through listeners on the main thread.
 */
package app.challenge;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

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




public final class ChallengeSyncSubscriber implements CompletableOnSubscribe {
    public final ChallengeRepository owner;
    public final UserProfile profile;
    public final ArrayList allChallenges;
    /**
     * Keyed by millisecond timestamps written as decimal strings, each mapped to a Number step
     * count; both the range filter and the sum below rely on that shape.
     */
    public final TreeMap stepsMap;

    public ChallengeSyncSubscriber(ChallengeRepository owner, UserProfile profile, ArrayList allChallenges, TreeMap stepsMap) {
        this.owner = owner;
        this.profile = profile;
        this.allChallenges = allChallenges;
        this.stepsMap = stepsMap;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final ChallengeRepository owner = this.owner;
        final ModelBase profile = this.profile;
        final Iterable allChallenges = this.allChallenges;
        final TreeMap stepsMap = this.stepsMap;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(allChallenges, "$allChallenges");
        Intrinsics.checkNotNullParameter(stepsMap, "$stepsMap");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Updates for stepsInit and totalChallenges collect in this batch and are only sent by the
        // commit after the branch.
        WriteBatch batch = owner.firestore.batch();
        Intrinsics.checkNotNullExpressionValue(batch, "firestore.batch()");
        final GoogleSignInAccount account = owner.authModel.resolveAccount();
        if (account != null) {
            // The document path is "Profiles/" followed by the profile id, and every write in this
            // method targets it.
            DocumentReference profileRef = owner.firestore.document(Intrinsics.stringPlus("Profiles/", profile.id));
            Intrinsics.checkNotNullExpressionValue(profileRef, "firestore.document(\"Profiles/\" + profile.id)");
            // Keeps each challenge whose groupAdmin differs from the literal; areEqual is
            // null-safe, so a null groupAdmin is kept.
            ArrayList filtered = new ArrayList<>();
            for (Object item : allChallenges) {
                if (!Intrinsics.areEqual(((Challenge) item).groupAdmin, "ObrorexAg")) {
                    filtered.add(item);
                }
            }
            List challenges = kotlin.collections.CollectionsKt.toMutableList(filtered);
            ArrayList challengeList = (ArrayList) challenges;
            // With nothing left to count, the only queued write sets the init field to the current
            // wall-clock milliseconds.
            if (challengeList.isEmpty()) {
                batch.update(profileRef, "statistics.stepsInit", System.currentTimeMillis());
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
                            // A strict comparison keeps the first of equal start dates; for starts
                            // 5, 3, 3 the second element is chosen.
                            if (minStart.compareTo(start) > 0) {
                                earliest = next;
                                minStart = start;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Challenge firstChallenge = (Challenge) earliest;
                // This cannot fail here, because the list is non-empty and the scan always yields
                // an element.
                Intrinsics.checkNotNull(firstChallenge);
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
                            // Mirror of the start scan: a later finish replaces the candidate, and
                            // ties keep the first one seen.
                            if (maxFinish.compareTo(finish) < 0) {
                                latest = next;
                                maxFinish = finish;
                            }
                        } while (finishIterator.hasNext());
                    }
                }
                Challenge lastChallenge = (Challenge) latest;
                Intrinsics.checkNotNull(lastChallenge);
                long lastChallengeEndTime = lastChallenge.finishDate.getTime();

                // Both calls get the same stepsMap and earliest start; the update window runs from
                // that start to the latest finish, with the current clock as its last argument.
                owner.reconstructStatistics(stepsMap, firstChallengeStart, account);
                owner.updateStatistics(firstChallengeStart, lastChallengeEndTime, profileRef, stepsMap, System.currentTimeMillis());

                // Subtract the steps recorded inside each date range from the total
                for (Pair interval : (ArrayList<Pair>) owner.getDateRanges(challenges)) {
                    Date start = (Date) interval.getFirst();
                    Date end = (Date) interval.getSecond();
                    LinkedHashMap rangeSteps = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) stepsMap.entrySet()) {
                        String key = (String) entry.getKey();
                        long startTime = start.getTime();
                        long endTime = end.getTime();
                        long timestamp = Long.parseLong(key);
                        // Bounds are inclusive, and each key must parse as a long or parseLong
                        // throws NumberFormatException. Example: range 1000–2000 with keys
                        // "500"→10, "1500"→20, "2000"→5 collects the 20 and the 5.
                        if (startTime <= timestamp && timestamp <= endTime) {
                            rangeSteps.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // Summed as an int through intValue; continuing the example, steps ends at 25.
                    int steps = 0;
                    for (Number number : (Collection<Number>) rangeSteps.values()) {
                        steps += number.intValue();
                    }
                    // Each range gets its own batch, committed immediately and apart from the
                    // shared batch; the result of this commit is not observed here.
                    WriteBatch rangeBatch = owner.firestore.batch();
                    // Negated so that FieldValue.increment lowers totalSteps; 25 steps become an
                    // increment of -25.
                    Long amount = (long) -steps;
                    FieldValue increment = FieldValue.increment(amount);
                    Intrinsics.checkNotNullExpressionValue(increment, "increment(i.toLong())");
                    rangeBatch.update(profileRef, "statistics.totalSteps", increment);
                    rangeBatch.commit();
                }

                // Adds one to totalChallenges for each challenge whose finish lies before the time
                // at which it is checked.
                for (Challenge challenge : (ArrayList<Challenge>) challengeList) {
                    if (challenge.finishDate.getTime() < System.currentTimeMillis()) {
                        Long amount = (long) 1;
                        FieldValue increment = FieldValue.increment(amount);
                        Intrinsics.checkNotNullExpressionValue(increment, "increment(i.toLong())");
                        batch.update(profileRef, "statistics.totalChallenges", increment);
                    }
                }
            }
        } else {
            // Without an account nothing is queued in the branch above, and the emitter receives
            // an AuthenticatorException.
            AuthenticatorException exception = new AuthenticatorException("account is null");
            emitter.onError(exception);
        }

        // The shared batch is committed in both branches; both listeners use the main-thread
        // executor, so their callbacks run there.
        Task<Void> commit = batch.commit();
        DeleteCompletionForwarder completionForwarder = new DeleteCompletionForwarder(emitter);
        Task task = commit;
        Objects.requireNonNull(task);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, completionForwarder);
        task.addOnFailureListener(executor, new DeleteErrorForwarder(emitter));
    }
}
