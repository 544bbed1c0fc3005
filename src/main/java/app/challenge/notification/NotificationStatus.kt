/*
 * Gives each notified challenge phase a fixed id together with its title and text string
 * resources.
 */
package app.challenge.notification

import com.obrorex.stepchallenge.R

/**
 * The phases of a challenge that get a notification. notificationId tells the phases apart: it is
 * the request code of the phase's alarm, travels in the alarm's intent under EXTRA_STATUS and is
 * the id of the posted notification. Titles and texts take the challenge name.
 */
enum class NotificationStatus(val notificationId: Int, val titleResId: Int, val textResId: Int) {
    /**
     * Keep these ids distinct from one another, because each one is both an alarm request code and
     * a notification id, so two equal ids would let one phase's alarm or notification replace the
     * other's.
     */
    CHALLENGE_STARTING(27348, R.string.notification_challenge_starting_title, R.string.notification_challenge_starting_text),
    CHALLENGE_FINISHING(29034, R.string.notification_challenge_finishing_title, R.string.notification_challenge_finishing_text),
    CHALLENGE_WILL_FINISH(35843, R.string.notification_challenge_will_finish_title, R.string.notification_challenge_will_finish_text),
    /**
     * CHALLENGE_NULL pairs id 0 with the generic title and text instead of a phase-specific pair.
     */
    CHALLENGE_NULL(0, R.string.notification_challenge_title, R.string.notification_challenge_text);

    companion object {
        /** The intent extra that carries the notificationId; the scheduler writes and the receiver reads it. */
        const val EXTRA_STATUS = "notificationStatus"
        /**
         * EXTRA_NOTIFICATION_ID is the same key as EXTRA_STATUS, so a value written under either
         * name is read back under the other.
         */
        const val EXTRA_NOTIFICATION_ID = EXTRA_STATUS
    }
}
