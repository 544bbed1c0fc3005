package app.challenge

import app.challenge.model.ChallengeDetails

/**
 * Ascending end time, so the earliest ending challenge comes first; equal times compare equal.
 */
class ChallengeEndDateComparator : Comparator<ChallengeDetails> {

  override fun compare(challengeItem1: ChallengeDetails, challengeItem2: ChallengeDetails): Int {
    return challengeItem1.endDate.inputDate.time.compareTo(challengeItem2.endDate.inputDate.time)
  }
}
