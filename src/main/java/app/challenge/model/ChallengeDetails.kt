/*
 * Holds one challenge with its relative start and end times and a list of participant view
 * entries, all refilled by bind. The lateinit fields throw if read before bind has run.
 * participants exposes the same backing list that bind rewrites.
 */
package app.challenge.model

import app.challenge.RelativeTime
import app.challenge.RelativeTimeCalculator
import app.challenges.model.Challenge
import app.challenges.model.Participant
import ui.participant.ParticipantInfo

class ChallengeDetails {

    lateinit var challenge: Challenge
    lateinit var startDate: RelativeTime
    lateinit var endDate: RelativeTime

    lateinit var challengeTitle: String

    private val participantInfos = ArrayList<ParticipantInfo>()

    /**
     * This is a read-only view of participantInfos, not a copy, so it follows every rebind.
     */
    @JvmField val participants: List<ParticipantInfo> = participantInfos

    /**
     * Positions past the end return a fresh blank ParticipantInfo instead of throwing. For
     * example, with 3 participants, position 5 gives a blank entry. Negative positions pass the
     * check and make the list access throw.
     */
    fun getParticipant(position: Int): ParticipantInfo {
        val info = if (hasParticipant(position)) {
            participantInfos[position]
        } else {
            ParticipantInfo()
        }

        return info
    }

    fun hasParticipant(position: Int): Boolean {
        return position < participantInfos.size
    }

    fun bind(challenge: Challenge, participants: List<Participant>) {
        // The list is cleared first so that a rebind replaces the participants instead of
        // appending to them.
        participantInfos.clear()

        this.challenge = challenge
        this.challengeTitle = challenge.challengeName
        this.endDate = RelativeTimeCalculator.getRelativeTime(challenge.finishDate)
        this.startDate = RelativeTimeCalculator.getRelativeTime(challenge.startDate)

        participants.forEach {
            val info = ParticipantInfo()
            info.update(it)

            participantInfos.add(info)
        }

    }

}
