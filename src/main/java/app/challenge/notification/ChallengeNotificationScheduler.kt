package app.challenge.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.challenge.notification.NotificationStatus.CHALLENGE_FINISHING
import app.challenge.notification.NotificationStatus.CHALLENGE_STARTING
import app.challenge.notification.NotificationStatus.CHALLENGE_WILL_FINISH
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.StepChampApplication
import com.obrorex.stepchallenge.notifications.challenge.ChallengeNotificationBroadcastReceiver

/**
 * Creates the notification channel when constructed, then schedules or cancels one exact alarm per
 * challenge phase.
 */
open class ChallengeNotificationScheduler {

    private var context = StepChampApplication.getInstance()

    init {
        // Create the NotificationChannel (required from API >= 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_name)
            val description = context.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description

            // Register the channel with the system
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Name and both dates are required; without them, schedule and cancel do nothing.
     */
    private fun hasRequiredDates(challenge: Challenge?): Boolean {
        return challenge != null && challenge.challengeName != null && challenge.finishDate != null && challenge.startDate != null
    }

    /**
     * Rebuilds the same PendingIntent that schedule used, with the same request code and target,
     * so AlarmManager can match and cancel it.
     */
    fun cancel(challenge: Challenge, status: NotificationStatus) {
        if (!hasRequiredDates(challenge)) {
            return
        }

        val pendingIntent = createPendingIntent(challenge, status)
        // Cancel alarm to avoid triggering broadcaster
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Cancels every alarm this app has set, whatever its challenge. AlarmManager offers this from
     * API 34; earlier versions cannot list the alarms, so nothing is cancelled there.
     */
    fun cancelAll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancelAll()
        }
    }

    /**
     * One alarm per phase; each phase already in the past is skipped on its own.
     */
    fun scheduleAll(challenge: Challenge) {

        schedule(challenge, CHALLENGE_STARTING)
        schedule(challenge, CHALLENGE_FINISHING)
        schedule(challenge, CHALLENGE_WILL_FINISH)

    }

    /**
     * Schedule alarm to trigger the challenge notification.
     */
    fun schedule(challenge: Challenge, status: NotificationStatus) {
        if (!hasRequiredDates(challenge)) {
            return
        }

        // Retrieve later phase timestamp, and set an AlarmManager, if in the future
        val alarmTime = when (status) {
            // Any other status yields 0, which is always in the past, so no alarm is set.
            CHALLENGE_STARTING -> challenge.startDate!!.time
            CHALLENGE_FINISHING -> challenge.finishDate!!.time
            // One day before finish: 1000 * 60 * 60 * 24 = 86,400,000 ms.
            CHALLENGE_WILL_FINISH -> challenge.finishDate!!.time - 1000L * 60 * 60 * 24
            else -> 0L
        }

        // Set only if later phase is in the future (i.e. start after current phase)
        if (System.currentTimeMillis() < alarmTime) {
            // Change different code for each phase/challenge via notificationId
            val newPending = createPendingIntent(challenge, status)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP fires at wall-clock time and wakes the device.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, newPending)
        }
    }

    private fun createPendingIntent(challenge: Challenge, status: NotificationStatus): PendingIntent {
        val intent = Intent(context, ChallengeNotificationBroadcastReceiver::class.java)

        challenge.writeToIntent(intent)
        intent.putExtra(NotificationStatus.EXTRA_NOTIFICATION_ID, status.notificationId)

        // The code differs per challenge and phase, so each phase keeps its own alarm instead of
        // replacing another.
        val requestCode = (challenge.id + status.notificationId).hashCode()
        // Rescheduling the same phase reuses the PendingIntent and refreshes its extras.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

}

/**
 * Shared by the channel created in the scheduler and the notifications built in
 * ChallengeNotificationAction.
 */
const val CHANNEL_ID = "com.obrorex.stepchallenge"
