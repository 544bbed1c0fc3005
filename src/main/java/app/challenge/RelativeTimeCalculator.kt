/*
 * Reduces the absolute gap between a date and a current date, which defaults to now, to one coarse
 * unit and amount. The unit climbs from minutes to hours, days and then months as the gap grows. A
 * null date yields MINUTES with amount 0, stamped with the present time.
 */
package app.challenge

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object RelativeTimeCalculator {

  fun getRelativeTime(
    inputDate: Date?,
    currentDate: Date = Date()
  ): RelativeTime {
    var relativeDate: RelativeTime
    if(inputDate == null) {
      relativeDate = RelativeTime()
      relativeDate.unit = RelativeTime.RelativeTimeUnit.MINUTES
      relativeDate.inputDate = Date()
    } else {
      val currentDateTime = currentDate.time
      // abs treats past and future dates alike, and the gap is truncated to whole minutes, so a
      // 59-second gap becomes 0.
      var timeDifferenceMinutes = abs(currentDateTime - inputDate.time)
          .let { TimeUnit.MILLISECONDS.toMinutes(it) }
      val monthsUnit = RelativeTime.RelativeTimeUnit.MONTHS
      relativeDate = RelativeTime()
      relativeDate.inputDate = inputDate
      val timeDifferenceHours = TimeUnit.MINUTES.toHours(timeDifferenceMinutes)
      val timeDifferenceDays = TimeUnit.HOURS.toDays(timeDifferenceHours)
      // A gap under one whole minute counts as NOW with amount 0.
      if (timeDifferenceMinutes == 0L) {
        relativeDate.amount = timeDifferenceMinutes
        relativeDate.unit = RelativeTime.RelativeTimeUnit.NOW
      } else if (timeDifferenceMinutes < 60) {
        relativeDate.amount = timeDifferenceMinutes
        relativeDate.unit = RelativeTime.RelativeTimeUnit.MINUTES
      } else {
        // Hours are kept up to 47, so a 30-hour gap gives HOURS 30 rather than DAYS 1.
        if (timeDifferenceHours < 48) {
          relativeDate.amount = timeDifferenceHours
          relativeDate.unit = RelativeTime.RelativeTimeUnit.HOURS
        } else {
          if (timeDifferenceDays < 30) {
            relativeDate.amount = timeDifferenceDays
            relativeDate.unit = RelativeTime.RelativeTimeUnit.DAYS
          } else {
            // Months are capped at two: a 45-day gap gives 1, and any gap of 60 days or more gives
            // 2.
            when {
              timeDifferenceDays < 60 -> {
                relativeDate.amount = 1L
                relativeDate.unit = monthsUnit
              }
              else -> {
                relativeDate.amount = 2L
                relativeDate.unit = monthsUnit
              }
            }
          }
        }
      }
    }

    return relativeDate
  }

}
