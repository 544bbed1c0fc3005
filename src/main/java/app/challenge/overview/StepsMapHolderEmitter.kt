/*
 * Computes per-leaderboard step totals from new step buckets and emits them with the newest
 * counted bucket time. It works on the StepUpdateMapCalculator it is given. It resets
 * leaderboardMap and then seeds a zero for each challenge that has a non-empty participant
 * challenge. It adds each bucket that falls in that challenge's window and after the profile's
 * lastRecordedSteps, and drops leaderboards that gained nothing. Finally it adds the user's
 * current steps from the participant challenge. biggestTimeStamp is only raised, never reset here.
 */
package app.challenge.overview

import app.challenge.model.StepsSnapshot
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class StepsMapHolderEmitter(private val holder: StepUpdateMapCalculator) :
    SingleOnSubscribe<StepsSnapshot> {

    override fun subscribe(emitter: SingleEmitter<StepsSnapshot>) {
        // Clearing first keeps totals from an earlier subscription from carrying over.
        holder.leaderboardMap.clear()

        // Only seeded leaderboards collect steps below. A challenge needs an entry under the same
        // id in both maps to be seeded.
        for (id in holder.challengeMap.keys) {
            val challenge = holder.challengeMap[id]
            val leaderboard = holder.participantChallengeMap[id]
            if (challenge != null && leaderboard != null && !leaderboard.isEmpty()) {
                holder.leaderboardMap[challenge.leaderboardId] = 0
            }
        }

        for (timestamp in holder.newStepsData.keys) {
            // Keys are millisecond timestamps as text. A non-numeric key throws here, and
            // Single.create passes that to the subscriber as an error.
            val numericTimestamp = timestamp.toLong()
            for (challenge in holder.challengeMap.values) {
                // Null when the challenge was not seeded, so its buckets are skipped.
                val leaderboardSteps = holder.leaderboardMap[challenge.leaderboardId]
                // A bucket counts only if it is after lastRecordedSteps, not before the start, and
                // not after the finish. With start 1000 and finish 5000, 1000 is included and 5000
                // is included.
                if (leaderboardSteps != null && !(holder.profile.lastRecordedSteps >= numericTimestamp ||
                            challenge.startDate.time > numericTimestamp || numericTimestamp > challenge.finishDate.time)
                ) {
                    // Example: seeded at 0, with buckets 1000→200 and 3000→300, lastRecordedSteps
                    // 1500, start 1000 and finish 5000. Bucket 1000 is skipped, 3000 adds 300, and
                    // biggestTimeStamp becomes 3000.
                    holder.leaderboardMap[challenge.leaderboardId] =
                        leaderboardSteps + (holder.newStepsData[timestamp] as Int)
                    if (numericTimestamp > holder.biggestTimeStamp) {
                        holder.biggestTimeStamp = numericTimestamp
                    }
                }
            }
        }

        // The iterator's remove is used because removing through the map while looping over its
        // keys would throw ConcurrentModificationException.
        val it = holder.leaderboardMap.keys.iterator()
        while (it.hasNext()) {
            val leaderboardId = it.next()
            val steps = holder.leaderboardMap[leaderboardId]
            if (steps == null || steps == 0) {
                it.remove()
            }
        }

        // Current steps are added only where new steps were counted, because entries left after
        // the removal loop are the only ones updated. Example: 300 new and 1200 current gives
        // 1500.
        for (leaderboard in holder.participantChallengeMap.values) {
            val participant = leaderboard.participantsById[holder.profile.id]
            if (!leaderboard.isEmpty() && participant != null) {
                val oldLeaderboardScore = holder.leaderboardMap[leaderboard.id]
                val newLeaderboardScore = participant.currentSteps
                if (oldLeaderboardScore != null) {
                    holder.leaderboardMap[leaderboard.id] =
                        (oldLeaderboardScore + newLeaderboardScore).toInt()
                }
            }
        }

        val snapshot = StepsSnapshot(holder.leaderboardMap, holder.biggestTimeStamp)
        emitter.onSuccess(snapshot)
    }

}
