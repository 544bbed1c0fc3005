/*
 * Turns a loaded challenge overview into ranking notifications for the signed-in user. accept
 * gathers one RankingInfo per still-running challenge the user takes part in. It then reads the
 * map saved by the previous run from a private file named after the user id, overwrites that file
 * with the new map, and builds a RankingNotification for each challenge found in both maps. The
 * saved file is the only state kept between calls, so the first run only stores rankings and never
 * notifies.
 */
package app.scheduling;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.functions.Consumer;

import android.content.Context;

import com.obrorex.stepchallenge.service.UploadStepsService;



import app.challenges.model.Challenge;
import app.challenge.overview.SingleChallengeOverviewModelDataHolder;
import app.challenge.model.ChallengeDetails;
import app.challenge.ChallengeStatus;
import ui.participant.ParticipantInfo;
import app.ranking.notification.RankingInfo;
import app.ranking.notification.RankingNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ChallengeItemsConsumer implements Consumer {
    public final UploadStepsService service;

    public ChallengeItemsConsumer(UploadStepsService uploadStepsService) {
        this.service = uploadStepsService;
    }

    @Override
    public final void accept(Object value) {
        UploadStepsService uploadStepsService = this.service;
        // The emitted value must be a SingleChallengeOverviewModelDataHolder, or this cast fails.
        SingleChallengeOverviewModelDataHolder singleChallengeOverviewHolder = (SingleChallengeOverviewModelDataHolder) value;
        List<ChallengeDetails> list = singleChallengeOverviewHolder.challengeOverviewItems;
        // Keyed by challenge id; if a challenge id occurs twice, or a challenge lists the current
        // user more than once, the later entry replaces the earlier one.
        HashMap rankings = new HashMap();
        // Collect the current user's ranking in every challenge that has not ended yet.
        for (ChallengeDetails challengeDetails : list) {
            for (ParticipantInfo participantInfo : challengeDetails.participants) {
                ChallengeStatus challengeStatus = ChallengeStatus.ACTIVE;
                boolean finished = true;
                if (participantInfo.isCurrentUser) {
                    long time = challengeDetails.challenge.finishDate.getTime();
                    // A challenge counts as running up to and including its finish instant, so a
                    // finishDate equal to the current millisecond still yields ACTIVE.
                    if (System.currentTimeMillis() <= time) {
                        finished = false;
                    }
                    if ((finished ? ChallengeStatus.FINISHED : challengeStatus) == challengeStatus) {
                        RankingInfo rankingInfo = new RankingInfo();
                        Challenge challenge = challengeDetails.getChallenge();
                        rankingInfo.challenge = challenge;
                        String name = challenge.challengeName;
                        rankingInfo.challengeName = name;
                        rankingInfo.rank = String.valueOf(participantInfo.rank);
                        // The id comes from the challenge id, so every run gives the same
                        // challenge the same notification id.
                        rankingInfo.notificationId = challenge.id.hashCode();
                        String pushId = challengeDetails.getChallenge().id;
                        rankings.put(pushId, rankingInfo);
                    }
                }
            }
        }
        // Load the rankings stored for this user, then store the current ones.
        String readKey = (String) uploadStepsService.getAuthModel().userIdSingle().blockingGet();
        Context applicationContext = uploadStepsService.getApplicationContext();
        Object fallback = new Object();
        File filesDir = applicationContext.getFilesDir();
        File file = new File(filesDir, readKey);
        Object stored;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            stored = new ObjectInputStream(fileInputStream).readObject();
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.getMessage() + ' ' + e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage() + ' ' + e);
            // A missing or unreadable file is logged and replaced by a plain Object, which fails
            // the HashMap check below and leaves an empty previous map, so nothing is notified.
            stored = fallback;
        }
        HashMap storedRankings = stored instanceof HashMap ? (HashMap) stored : null;
        if (storedRankings == null) {
            storedRankings = new HashMap();
        }
        String writeKey = (String) uploadStepsService.getAuthModel().userIdSingle().blockingGet();
        try {
            // openFileOutput writes into the same files directory read above, so this replaces the
            // previous map and challenges that ended since the last run drop out of the file.
            FileOutputStream openFileOutput = applicationContext.openFileOutput(writeKey, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(openFileOutput);
            objectOutputStream.writeObject(rankings);
            objectOutputStream.flush();
            openFileOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage() + ' ' + e);
        }
        // Notify about challenges that already had a stored ranking.
        for (String challengeKey : (Set<String>) rankings.keySet()) {
            if (storedRankings.containsKey(challengeKey)) {
                RankingInfo previousInfo = (RankingInfo) storedRankings.get(challengeKey);
                RankingInfo currentInfo = (RankingInfo) rankings.get(challengeKey);
                // A key mapped to null in the saved map stops the loop here with a
                // NullPointerException, before any later notification.
                Objects.requireNonNull(previousInfo);
                Objects.requireNonNull(currentInfo);
                new RankingNotification(applicationContext, previousInfo, currentInfo).execute();
            }
        }
    }
}
