package app.challenge.overview;

import io.reactivex.functions.Function;

import app.challenges.model.Challenge;
import app.challenges.model.Participant;
import app.challenges.model.ParticipantChallenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.ChallengeStatus;
import app.challenge.LeaderboardRanker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the incoming list to ChallengeDetails for challenges that have at least one participant.
 * For finished challenges it also publishes the user's podium place. The incoming list is only
 * null-checked; all data comes from the model's maps.
 */
public final class UserChallengeMapper implements Function {

    public final ChallengeOverviewModel model;
    public final String userId;

    public UserChallengeMapper(ChallengeOverviewModel challengeOverviewModel, String str) {
        this.model = challengeOverviewModel;
        this.userId = str;
    }

    @Override
    public final Object apply(Object obj) {

        ChallengeOverviewModel challengeOverviewModel = model;
        String userId = this.userId;
        List list = (List) obj;

        Intrinsics.checkNotNullParameter(challengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(list, "it");

        ChallengeStatus challengeStatus = ChallengeStatus.FINISHED;
        // Output follows the order of challengeIds. Ids with no cached challenge or with an empty
        // leaderboard are left out.
        List arrayList = new ArrayList(challengeOverviewModel.challengeIds.size());
        LeaderboardRanker leaderboardRanker = new LeaderboardRanker();
        HashMap<Challenge, Integer> hashMap = new HashMap<>();

        for (String str : challengeOverviewModel.challengeIds) {
            Challenge challenge = challengeOverviewModel.challenges.get(str);
            ParticipantChallenge participantChallenge = challengeOverviewModel.participantChallenges.get(str);

            ChallengeDetails challengeDetails = new ChallengeDetails();

            if (challenge != null) {
                // A missing leaderboard, a null participant list and an empty participant list all
                // count as having no participants.
                boolean z = (participantChallenge == null || participantChallenge.participants == null) ? false : participantChallenge.participants.size() > 0;

                if (z) {
                    Intrinsics.checkNotNull(participantChallenge);
                    challengeDetails.bind(challenge, leaderboardRanker.getTopParticipants(userId, participantChallenge));
                    arrayList.add(challengeDetails);
                }
            }

            ChallengeStatus challengeStatus2 = null;
            if (challenge != null) {

                Intrinsics.checkNotNullParameter(challenge, "challenge");

                Date finishDate = challenge.finishDate;
                // A missing finish date counts as time 0, so such a challenge is always treated as
                // finished.
                long time = finishDate == null ? 0L : finishDate.getTime();
                // A challenge is finished only once the current time is strictly past the finish
                // date. At exactly the finish millisecond it is still active.
                challengeStatus2 = (System.currentTimeMillis() > time) ? challengeStatus : ChallengeStatus.ACTIVE;
            }

            if (challengeStatus2 == challengeStatus) {

                // Whether the user is among the top three of the finished challenge
                Boolean valueOf = null;
                if (participantChallenge != null) {

                    Intrinsics.checkNotNullParameter(userId, "currentUserid");
                    Intrinsics.checkNotNullParameter(participantChallenge, "leaderboard");

                    // Ranks a copy, so any reordering by assignRanks stays off the leaderboard's
                    // own participant list.
                    ArrayList arrayList2 = new ArrayList(participantChallenge.participants);

                    leaderboardRanker.assignRanks(arrayList2);

                    // With fewer than three participants, every participant counts as on the
                    // podium.
                    List topParticipants = arrayList2.size() >= 3 ? arrayList2.subList(0, 3) : arrayList2;

                    boolean onPodium = false;
                    Iterator iterator = topParticipants.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((Participant) iterator.next()).id, userId)) {
                            onPodium = true;
                            break;
                        }
                    }
                    valueOf = onPodium;
                }

                // Without a cached leaderboard the user has no podium place.
                if (valueOf == null) {
                    valueOf = false;
                }
                Intrinsics.checkNotNull(valueOf);

                if (valueOf) {
                    Intrinsics.checkNotNullParameter(userId, "currentUserid");
                    Intrinsics.checkNotNullParameter(participantChallenge, "leaderboard");

                    ArrayList arrayList3 = new ArrayList(participantChallenge.participants);

                    // The position found below is an index into this ranked copy. For example,
                    // index 1 gives place 2.
                    leaderboardRanker.assignRanks(arrayList3);

                    int i = -1;
                    int i2 = 0;
                    int size = arrayList3.size() - 1;

                    if (size >= 0) {
                        do {
                            if (Intrinsics.areEqual(((Participant) arrayList3.get(i2)).id, userId)) {
                                i = i2;
                                break;
                            }
                            i2++;
                        } while (i2 <= size);
                    }

                    // 1-based position of the user, 0 when not found
                    hashMap.put(challenge, (i + 1));
                }

            }
        }

        // Holds only finished challenges where the user is on the podium, keyed by Challenge. It
        // is published even when empty.
        challengeOverviewModel.scoresLiveData.postValue(hashMap);
        return arrayList;
    }
}
