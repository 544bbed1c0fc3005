/*
 * Receives challenge notification broadcasts. It rebuilds a Challenge from the intent and maps a
 * numeric extra to a NotificationStatus. If the challenge has no name, start date or finish date,
 * it logs to Crashlytics and stops. For a finishing challenge, it first queues an increment of the
 * signed-in user's totalChallenges counter in Firestore. Finally it passes the context, challenge
 * and status to ChallengeNotificationAction.
 */
package com.obrorex.stepchallenge.notifications.challenge

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.challenge.notification.ChallengeNotificationAction
import app.challenge.notification.NotificationStatus
import app.challenges.model.Challenge

import com.google.firebase.firestore.FieldValue

class ChallengeNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val challenge = Challenge()
        challenge.readFromIntent(intent)
        val extras = intent.extras

        // The status is stored in the extras as a numeric code
        val status = when {
            extras == null -> NotificationStatus.CHALLENGE_NULL
            else -> when (extras.getInt(NotificationStatus.EXTRA_STATUS)) {
                27348 -> NotificationStatus.CHALLENGE_STARTING
                35843 -> NotificationStatus.CHALLENGE_WILL_FINISH
                29034 -> NotificationStatus.CHALLENGE_FINISHING
                else -> NotificationStatus.CHALLENGE_NULL
            }
        }

        // A CHALLENGE_NULL status is not rejected here. Only the three missing fields stop the
        // notification.
        if (challenge.challengeName == null
                || challenge.finishDate == null
                || challenge.startDate == null
        ) {
            FirebaseCrashlytics.getInstance()
                .log("Can not show challenge notification")
            return
        }

        if (status == NotificationStatus.CHALLENGE_FINISHING) {
            FirebaseFirestore.getInstance().apply {
                document("Profiles/${FirebaseAuth.getInstance().currentUser?.uid}")
                    .run {
                        batch().apply {
                            // FieldValue.increment is applied by Firestore on the server, so
                            // increments from different devices add up rather than overwrite one
                            // another.
                            update(
                                this@run,
                                "statistics.totalChallenges",
                                FieldValue.increment(1L)
                            )
                            // The commit's Task is not observed, so the notification action below
                            // runs without waiting for the write.
                            commit()
                        }
                    }
            }
        }
        ChallengeNotificationAction(
                context,
                challenge,
                status
        ).execute()
    }
}
