/*
 * Orders participants by current steps, highest first, because it compares second against first.
 */
package app.challenge

import app.challenges.model.Participant

class ParticipantPointsComparator : Comparator<Participant> {

  override fun compare(first: Participant, second: Participant): Int {
    return second.currentSteps.compareTo(first.currentSteps)
  }
}
