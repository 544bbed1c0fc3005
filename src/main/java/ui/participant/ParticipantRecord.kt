package ui.participant

import app.challenge2.ChallengeStatus

/**
 * A mutable holder that pairs a user id and display name with challenge status. Every field may be
 * null.
 */
class ParticipantRecord(

    var userId: String? = null,

    var displayName: String? = null,

    var details: ChallengeStatus? = null
) {
}
