package app.challenge.overview

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.challenge.service.job.UploadStepsJob
import com.firebase.jobdispatcher.GooglePlayReceiver
import io.reactivex.functions.Action
import java.io.File
import java.util.Calendar

/**
 * Undoes AccountSyncAction: zeroes LastUpdate, removes accFile and cancels the upload job. It
 * clears the scheduled flag so that a later sync schedules the job again.
 */
class CancelUploadAction(private val owner: AccountStore): Action {

  override fun run() {

    val sharedPreferences = owner.appContext.getSharedPreferences("LastUpdateFile", 0)

    val editor = sharedPreferences.edit()
    editor.putLong("LastUpdate", 0)
    editor.commit()
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = 0
    owner.appContext.run {
      val file = File(this.applicationContext.filesDir,"accFile")
      file.delete()
    }
    owner.cache.run {

      if (UploadStepsJob.instance == null) {
        UploadStepsJob.instance = UploadStepsJob()
      }
      val jobConfigurator2 = UploadStepsJob.instance as UploadStepsJob

      val  context: Context =this.context

      // Passed as the "app" extra to identify this app in the cancel request.
      val x = PendingIntent.getBroadcast(context, 0, Intent(), 0)

      val  jobtag = jobConfigurator2.jobTag

      // cancel request for the scheduled upload task, sent to Google Play services
      val  intent = Intent("com.google.android.gms.gcm.ACTION_SCHEDULE")
      intent.setPackage("com.google.android.gms")
      intent.putExtra("scheduler_action", "CANCEL_TASK")
      intent.putExtra("app", x)
      intent.putExtra("source", 8)
      intent.putExtra("source_version", 1)
      intent.putExtra("tag",jobtag)
      intent.putExtra("component", ComponentName(context, GooglePlayReceiver::class.java))
      context.sendBroadcast(intent)
      // The flag is cleared right after sending; no confirmation of the cancel is awaited.
      this.saveFlag(jobConfigurator2.jobTag, false)

    }



  }

}
