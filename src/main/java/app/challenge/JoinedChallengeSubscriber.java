/*
 * Recomputes profile statistics in Firestore after a challenge is joined, as an RxJava
 * Completable. Challenges whose groupAdmin does not match a fixed literal are narrowed to those
 * that overlap the joined challenge. Two zero-length marker challenges, clipped to the latest step
 * timestamp, are appended so that getDateRanges covers the joined period only up to the known
 * data. For each resulting range the repository updates statistics from stepMap; before that,
 * statistics are reconstructed from the earliest start when an account exists. A finished joined
 * challenge adds one to statistics.totalChallenges.
 */
package app.challenge;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;




public final class JoinedChallengeSubscriber implements CompletableOnSubscribe {
    public final ChallengeRepository owner;
    public final UserProfile profile;
    public final ArrayList allChallenges;
    /**
     * Keyed by millisecond timestamps as decimal strings; the latest-key scan parses every key
     * with Long.parseLong.
     */
    public final TreeMap stepMap;
    public final Challenge joinedChallenge;

    public JoinedChallengeSubscriber(ChallengeRepository owner, UserProfile profile, ArrayList allChallenges, TreeMap stepMap, Challenge joinedChallenge) {
        this.owner = owner;
        this.profile = profile;
        this.allChallenges = allChallenges;
        this.stepMap = stepMap;
        this.joinedChallenge = joinedChallenge;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        ChallengeRepository owner = this.owner;
        UserProfile profile = this.profile;
        Iterable allChallenges = this.allChallenges;
        TreeMap stepMap = this.stepMap;
        Challenge joinedChallenge = this.joinedChallenge;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(allChallenges, "$allChallenges");
        Intrinsics.checkNotNullParameter(stepMap, "$stepMap");
        Intrinsics.checkNotNullParameter(joinedChallenge, "$joinedChallenge");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // The account may be null. It only gates reconstructStatistics; everything else still
        // runs.
        final GoogleSignInAccount account = owner.authModel.resolveAccount();
        DocumentReference profileRef = owner.firestore.document(Intrinsics.stringPlus("Profiles/", profile.id));
        Intrinsics.checkNotNullExpressionValue(profileRef, "firestore.document(\"Profiles/\" + profile.id)");

        ArrayList filtered = new ArrayList<>();
        for (Object item : allChallenges) {
            if (!Intrinsics.areEqual(((Challenge) item).groupAdmin, "ObrorexAg")) {
                filtered.add(item);
            }
        }
        List challenges = kotlin.collections.CollectionsKt.toMutableList(filtered);

        // Challenges whose period overlaps the joined challenge
        ArrayList overlapping = new ArrayList<>();
        for (Object item : (ArrayList) challenges) {
            Challenge challenge = (Challenge) item;
            // Four overlap cases with inclusive bounds: the challenge starts inside the joined
            // period, finishes inside it, contains it, or lies within it. Example: joined 100–200
            // keeps 50–120 (finish inside) and 50–300 (contains it), but drops 210–300.
            if (challenge.startDate.getTime() >= joinedChallenge.startDate.getTime() && challenge.startDate.getTime() <= joinedChallenge.finishDate.getTime()
                    || challenge.finishDate.getTime() >= joinedChallenge.startDate.getTime() && challenge.finishDate.getTime() <= joinedChallenge.finishDate.getTime()
                    || joinedChallenge.startDate.getTime() >= challenge.startDate.getTime() && joinedChallenge.finishDate.getTime() <= challenge.finishDate.getTime()
                    || joinedChallenge.startDate.getTime() <= challenge.startDate.getTime() && joinedChallenge.finishDate.getTime() >= challenge.finishDate.getTime()) {
                overlapping.add(item);
            }
        }
        List overlappingChallenges = kotlin.collections.CollectionsKt.toMutableList(overlapping);

        // Latest timestamp key of the step map
        Iterable keys = stepMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "stepMap.keys");
        Iterator keyIterator = keys.iterator();
        Object latestKey;
        if (!keyIterator.hasNext()) {
            latestKey = null;
        } else {
            latestKey = keyIterator.next();
            if (keyIterator.hasNext()) {
                String key = (String) latestKey;
                Intrinsics.checkNotNullExpressionValue(key, "x");
                // Keys are compared as parsed numbers rather than in the map's own order; keys
                // "900" and "1000" give 1000.
                long maxTime = Long.parseLong(key);
                do {
                    Object next = keyIterator.next();
                    String nextKey = (String) next;
                    Intrinsics.checkNotNullExpressionValue(nextKey, "x");
                    long nextTime = Long.parseLong(nextKey);
                    if (maxTime < nextTime) {
                        latestKey = next;
                        maxTime = nextTime;
                    }
                } while (keyIterator.hasNext());
            }
        }
        String latest = (String) latestKey;
        Long latestTime;
        if (latest == null) {
            latestTime = null;
        } else {
            latestTime = Long.parseLong(latest);
        }
        // An empty map leaves latestKey null, so currentTime falls back to the wall clock;
        // otherwise it is the newest step timestamp.
        long currentTime;
        if (latestTime == null) {
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = latestTime;
        }

        Challenge newChallengeStart = new Challenge();
        Date startDate;
        // The start marker is the earlier of the joined start and currentTime; its equal start and
        // finish make it a single instant.
        if (joinedChallenge.startDate.getTime() < currentTime) {
            startDate = joinedChallenge.startDate;
        } else {
            startDate = new Date(currentTime);
        }
        newChallengeStart.startDate = startDate;
        newChallengeStart.finishDate = startDate;

        Challenge lastChallengeEnd = new Challenge();
        Date endDate;
        // The end is clipped the same way. Example: joined 1000–5000 with the newest step at 3000
        // gives markers at 1000 and 3000; joined 4000–5000 gives 3000 for both.
        if (joinedChallenge.finishDate.getTime() < currentTime) {
            endDate = joinedChallenge.finishDate;
        } else {
            endDate = new Date(currentTime);
        }
        lastChallengeEnd.startDate = endDate;
        lastChallengeEnd.finishDate = endDate;

        // The markers are added to the overlapping list itself, which is the list getDateRanges
        // receives.
        ArrayList challengeList = (ArrayList) overlappingChallenges;
        challengeList.add(newChallengeStart);
        // Date equality compares the millisecond value, so a start equal to the end adds only one
        // marker.
        if (!Intrinsics.areEqual(startDate, endDate)) {
            challengeList.add(lastChallengeEnd);
        }

        // When getDateRanges returns no intervals, the statistics updates are skipped, but the
        // totalChallenges step below still runs.
        ArrayList<Pair<Date, Date>> ranges = (ArrayList) owner.getDateRanges(overlappingChallenges);
        if (!ranges.isEmpty()) {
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
                        // This scans the overlapping challenges plus the markers, so the result is
                        // never later than the start marker.
                        if (minStart.compareTo(start) > 0) {
                            earliest = next;
                            minStart = start;
                        }
                    } while (iterator.hasNext());
                }
            }
            Challenge joined = (Challenge) earliest;
            // Never null here, because the list holds at least the start marker.
            Intrinsics.checkNotNull(joined);
            long firstChallengeStart = joined.startDate.getTime();
            // Reconstruction is skipped without an account; the range updates run either way.
            if (account != null) {
                owner.reconstructStatistics(stepMap, firstChallengeStart, account);
            }

            for (Pair interval : ranges) {
                // stepsInit is read from the profile object's statistics map; a missing entry
                // makes that range use the current time, read again on each iteration.
                Number stepsInit = profile.statistics.get("stepsInit");
                Long stepsInitTime;
                if (stepsInit == null) {
                    stepsInitTime = null;
                } else {
                    stepsInitTime = stepsInit.longValue();
                }
                long initTime = stepsInitTime == null ? System.currentTimeMillis() : stepsInitTime.longValue();
                // Each interval is passed as start and end milliseconds, with the same profile
                // reference and stepMap each time.
                owner.updateStatistics(((Date) interval.getFirst()).getTime(), ((Date) interval.getSecond()).getTime(), profileRef, stepMap, initTime);
            }
        }

        // Counted only if the joined challenge finished before now; the increment goes in its own
        // batch, whose commit is not awaited.
        if (joinedChallenge.finishDate.getTime() < System.currentTimeMillis()) {
            WriteBatch batch = owner.firestore.batch();
            Long amount = (long) 1;
            FieldValue increment = FieldValue.increment(amount);
            Intrinsics.checkNotNullExpressionValue(increment, "increment(i.toLong())");
            batch.update(profileRef, "statistics.totalChallenges", increment);
            batch.commit();
        }

        // Completes right after the writes are issued, whatever their outcome.
        emitter.onComplete();
    }
}
