/*
 * Orders challenge details by start date ascending, with the same timestamp comparison as
 * ChallengeStartDateComparator.
 */
package app.challenge

import app.challenge.model.ChallengeDetails

class ChallengeStartDateOrderComparator : Comparator<ChallengeDetails> {

  override fun compare(o1: ChallengeDetails, o2: ChallengeDetails): Int {
    return o1.startDate.inputDate.time.compareTo(o2.startDate.inputDate.time)
  }
}
