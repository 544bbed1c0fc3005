package ui.participant

import app.challenge.ChallengeStatus

/**
 * Plain holder that pairs a user id and display name with a challenge status, each null by
 * default.
 */
class ParticipantRecord(

    @JvmField var userId: String? = null,

    @JvmField var displayName: String? = null,

    @JvmField var details: ChallengeStatus? = null
) {
}
