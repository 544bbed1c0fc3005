package app.challenge

import app.challenge.model.ChallengeDetails

/**
 * Ascending start time, so the earliest challenge comes first; equal times compare equal.
 */
class ChallengeStartDateComparator : Comparator<ChallengeDetails> {

  override fun compare(challengeItem1: ChallengeDetails, challengeItem2: ChallengeDetails): Int {
    return challengeItem1.startDate.inputDate.time.compareTo(challengeItem2.startDate.inputDate.time)
  }
}
