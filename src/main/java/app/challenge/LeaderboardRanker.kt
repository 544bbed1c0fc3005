package app.challenge

import app.challenges.model.Participant
import app.challenges.model.ParticipantChallenge
import java.util.Collections

class LeaderboardRanker {

  /**
   * Retrieves the top three participants for the given leaderboard.
   * If the current user is not included in the top three, it is added
   * to the list of returned leaderboard entries.
   *
   * @param currentUserid    unique identifier of current user
   * @param leaderboard      list of collected points for all participants
   * @return (list)         list of top x (=3) participants
   */
  fun getTopParticipants(
    currentUserid: String,
    leaderboard: ParticipantChallenge
  ): List<Participant> {
    // Sorting works on a copy of the list, but ranks are written into the shared Participant
    // objects.
    val participants: MutableList<Participant> = ArrayList<Participant>(leaderboard.participants)
    assignRanks(participants)
    val topThreeParticipants: MutableList<Participant> =
      when {
        // With fewer than three participants everyone is returned.
        participants.size < 3 ->
          participants
        else -> {
          participants.subList(0, 3)
        }
      }
    for (i in 0..participants.size - 1) {
      val assignedParticipant = participants[i]
      val participantId: String = assignedParticipant.id
      if (participantId == currentUserid) {
        // The current user is appended only when ranked below the top three, giving at most four
        // entries.
        if (!topThreeParticipants.contains(assignedParticipant)) {
          topThreeParticipants.add(assignedParticipant)
        }
      }
    }
    return topThreeParticipants
  }

  /**
   * Sorts list of participants according to points and assigns their ranks.
   *
   * @param participants to sort
   */
  fun assignRanks(participants: List<Participant>) {
    // Sorts in place, so the list passed in must be mutable; tied step counts keep their input
    // order.
    Collections.sort(participants, ParticipantPointsComparator())
    var rank = 0
    for (assignedParticipant in participants) {
      // Ranks start at 1 and are unique even when step counts tie.
      assignedParticipant.rank = ++rank
    }
  }
}
