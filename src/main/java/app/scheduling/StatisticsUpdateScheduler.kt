/*
 * Schedules a single statistics update through WorkManager. The update runs either at the next 1am
 * or one hour from now, as a delay measured from the current time.
 */
package app.scheduling

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.obrorex.stepchallenge.service.UpdateStatisticsWorker
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.concurrent.TimeUnit.MILLISECONDS

object StatisticsUpdateScheduler {
@JvmStatic
fun scheduleStatisticsUpdate(context: Context, atOneAm: Boolean) {
  val current = Calendar.getInstance()
  var newDate = Calendar.getInstance()
  if (atOneAm) {
    // update will happen at 1am
    newDate[HOUR_OF_DAY] = 1
    newDate[MINUTE] = 0
    newDate[SECOND] = 0
    // If 1am today has already passed, the target moves to the next day: at 14:30 the delay
    // becomes 10.5 hours.
    if (newDate.before(current)) {
      newDate.add(HOUR_OF_DAY, 24)
    }
  } else {
    newDate.add(HOUR_OF_DAY, 1)
  }
  val initialDelay = newDate.timeInMillis - current.timeInMillis
  val statisticsUpdateWorkerRequest =
      OneTimeWorkRequestBuilder<UpdateStatisticsWorker>().setInitialDelay(initialDelay, MILLISECONDS).build()
  // Because REPLACE is used for this unique name, a new request cancels any pending one, so only
  // one update stays queued.
  WorkManager.getInstance(context).beginUniqueWork("statisticsWorker", ExistingWorkPolicy.REPLACE, statisticsUpdateWorkerRequest).enqueue()
}
}
