package app.challenge.model

import app.challenge2.RelativeTime
import app.challenge2.RelativeTimeCalculator
import app.challenges.model.Challenge
import app.challenges.model.Participant
import ui.participant.ParticipantInfo

/**
 * Holds display data for one challenge; bind() must run before any lateinit field is read.
 */
class ChallengeDetails {

    lateinit var challenge: Challenge
    lateinit var challengeStartDate: RelativeTime
    lateinit var challengeEndDate: RelativeTime

    lateinit var challengeName: String

    private val participantInfos = ArrayList<ParticipantInfo>()

    /**
     * A position at or past the end of the list yields a new blank ParticipantInfo instead of
     * throwing.
     */
    fun getParticipantInfo(position: Int): ParticipantInfo {
        val info = if (isValidIndex(position)) {
            participantInfos[position]
        } else {
            ParticipantInfo()
        }

        return info
    }

    private fun isValidIndex(position: Int): Boolean {
        return position < participantInfos.size
    }

    /**
     * Replaces all earlier state and keeps the given order, so position N maps to participants[N].
     */
    fun bind(challenge: Challenge, participants: List<Participant>) {
        participantInfos.clear()

        this.challenge = challenge
        this.challengeName = challenge.challengeName
        this.challengeEndDate = RelativeTimeCalculator.getRelativeTime(challenge.finishDate)
        this.challengeStartDate = RelativeTimeCalculator.getRelativeTime(challenge.startDate)

        participants.forEach {
            val info = ParticipantInfo()
            info.update(it)

            participantInfos.add(info)
        }

    }

}
