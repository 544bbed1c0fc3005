/*
 * Posts a notification when a user's rank in a challenge changes; tapping it opens
 * ChallengesActivity with the challenge written into the intent. The pending intent is built in
 * init. execute returns early when the ranks match or the challenge has not started, and otherwise
 * picks the upgrade or downgrade strings.
 */
package app.ranking.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.challenge.action.ChallengeAction
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity
import java.util.Date

/**
 * Both RankingInfo objects need rank set, and newRankingInfo also needs challenge and
 * challengeName, or the getters or the lateinit challenge throw.
 */
class RankingNotification(val context: Context, val oldRankingInfo: RankingInfo, val newRankingInfo: RankingInfo): ChallengeAction {

    private val contentIntent: PendingIntent

    init {
        val challengeIntent = Intent(context, ChallengesActivity::class.java)
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK makes it
        // the root of a cleared task.
        challengeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        newRankingInfo.challenge.writeToIntent(challengeIntent)
        // The notification id doubles as the request code, so different ids keep separate intents;
        // FLAG_CANCEL_CURRENT replaces an earlier one so the latest challenge extras apply.
        contentIntent = PendingIntent.getActivity(context, newRankingInfo.notificationId, challengeIntent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun execute() {
        val oldRank = oldRankingInfo.getRank()
        val newRank = newRankingInfo.getRank()
        if(oldRank == newRank){
            return
        }
        // Only started challenges have steps that move ranks; one whose start is ahead returns here.
        if(newRankingInfo.challenge.startDate.time > Date().time){
            return
        }
        // On Android 8 and later the notification shows only if a channel with this id exists.
        val notificationBuilder = NotificationCompat.Builder(context, "com.obrorex.stepchallenge")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

        val title: String
        val titleText: String
        if(oldRank == newRank){
            val rank = newRankingInfo.rank ?: throw UninitializedPropertyAccessException("lateinit property rank has not been initialized")
            title = context.getString(R.string.notification_challenge_ranking_title_same, rank, newRankingInfo.getChallengeName())
            titleText = context.getString(R.string.notification_challenge_ranking_text_same, newRankingInfo.getChallengeName())
        }else if(oldRank > newRank){
            title = context.getString(R.string.notification_challenge_ranking_title_upgrade, newRankingInfo.getChallengeName())
            titleText = context.getString(R.string.notification_challenge_ranking_text_upgrade, newRank)
        }else{
            title = context.getString(R.string.notification_challenge_ranking_title_downgrade, newRankingInfo.getChallengeName())
            titleText = context.getString(R.string.notification_challenge_ranking_text_downgrade, newRank)
        }
        notificationBuilder
            .setContentTitle(title)
            .setContentText(titleText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(titleText))
        val notification = notificationBuilder.build()
        val notificationsManager = NotificationManagerCompat.from(context.applicationContext)
        // Posting with the same id replaces the earlier notification instead of adding another.
        notificationsManager.notify(newRankingInfo.notificationId, notification)
    }

}
