package app.challenge

import app.challenges.model.Participant

class ParticipantPointsComparator : Comparator<Participant> {

  override fun compare(participant: Participant, participant2: Participant): Int {
    // Arguments are swapped to sort descending, so the most steps come first.
    return participant2.currentSteps.compareTo(participant.currentSteps)
  }
}
