/*
 * Posts a notification about one challenge. Its title, text and id come from a NotificationStatus,
 * and tapping it opens ChallengesActivity with the challenge written into the intent. The tap
 * PendingIntent is built in init, so merely constructing the object replaces any earlier pending
 * intent with the same request code. execute then builds the notification on CHANNEL_ID and posts
 * it.
 */
package app.challenge.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.challenge.action.ChallengeAction
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity

class ChallengeNotificationAction(val context: Context, private val challenge: Challenge, private val notificationStatus: NotificationStatus) : ChallengeAction {

    lateinit var tapContentIntent: PendingIntent

    init {

        val resultIntent = Intent(context, ChallengesActivity::class.java)
        // NEW_TASK together with CLEAR_TASK opens ChallengesActivity in a fresh task and drops any
        // activities already in it.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        challenge.writeToIntent(resultIntent)
        // The request code comes from challenge.hashCode(), which keeps different challenges
        // apart. FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent so the new extras
        // take effect.
        tapContentIntent = PendingIntent.getActivity(
            context,
            challenge.hashCode(),
            resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    override fun execute() {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(context.getString(notificationStatus.titleResId, challenge.challengeName))
            .setContentText(context.getString(notificationStatus.textResId, challenge.challengeName))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(notificationStatus.textResId, challenge.challengeName)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(tapContentIntent).setAutoCancel(true)

        val notification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        // Removing any notification with this status id before posting keeps at most one
        // notification per status.
        notificationManager.cancel(notificationStatus.notificationId)
        notificationManager.notify(notificationStatus.notificationId, notification)
    }

}
