/*
 * Orders challenge details by start date, earliest first, comparing the millisecond timestamps of
 * each start date.
 */
package app.challenge

import app.challenge.model.ChallengeDetails

class ChallengeStartDateComparator : Comparator<ChallengeDetails> {

  override fun compare(first: ChallengeDetails, second: ChallengeDetails): Int {
    return first.startDate.inputDate.time.compareTo(second.startDate.inputDate.time)
  }
}
