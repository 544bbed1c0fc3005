package app.scheduling.prefs

import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.Trigger
import com.obrorex.stepchallenge.service.UploadStepsService

/**
 * Creates a pre-configured job for UploadStepsService
 */
class UploadJobConfigurator {

  /**
   * Returns a job for UploadStepsService built with the specified Job.Builder
   *
   * @param jobBuilder the Job.Builder to use for creating this job
   * @return the built job
   */
  fun configureJob(jobBuilder: Job.Builder): Job {
    jobBuilder.setService(UploadStepsService::class.java)
        .setTag(jobTag)
        .setRecurring(true)
        .setTrigger(Trigger.executionWindow(windowStartSeconds, windowEndSeconds))
        .setReplaceCurrent(true)
        .setLifetime(Lifetime.FOREVER)
        .setConstraints(Constraint.ON_UNMETERED_NETWORK)
    return jobBuilder.build()
  }

  /**
   * This must match the tag set in configureJob.
   */
  val jobTag: String get() {
    return UploadJobCompanion.jobTag
  }

  companion object UploadJobCompanion {
    private const val jobTag = "b"
    private const val windowStartSeconds = 3600 * 4
    private const val windowEndSeconds = windowStartSeconds + 60
    var instance: UploadJobConfigurator? = null
  }
}
