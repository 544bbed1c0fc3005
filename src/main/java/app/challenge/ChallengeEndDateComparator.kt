/*
 * Orders challenge details by end date, earliest first, comparing the millisecond timestamps of
 * each end date.
 */
package app.challenge

import app.challenge.model.ChallengeDetails

class ChallengeEndDateComparator : Comparator<ChallengeDetails> {

  override fun compare(first: ChallengeDetails, second: ChallengeDetails): Int {
    return first.endDate.inputDate.time.compareTo(second.endDate.inputDate.time)
  }
}
