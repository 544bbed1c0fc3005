/*
 * Holds a date plus a unit and amount describing its distance from another date; two instances are
 * equal only when all three match.
 */
package app.challenge

import java.util.Date

class RelativeTime {
  @JvmField var unit: RelativeTimeUnit? = null
  @JvmField var amount: Long = 0L
  lateinit var inputDate: Date

  fun toDate(): Date = inputDate

  override fun equals(other: Any?): Boolean {
    return if (other !is RelativeTime) {
      false
    } else {
      unit == other.unit && amount == other.amount && inputDate == other.inputDate
    }
  }

  enum class RelativeTimeUnit {
    MINUTES, HOURS, DAYS, MONTHS, NOW
  }
}
