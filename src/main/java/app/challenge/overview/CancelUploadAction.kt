/*
 * Undoes AccountSyncAction: it sets "LastUpdate" to 0 and deletes accFile so the next sync treats
 * any account as new. It then cancels the upload job by the tag from the shared
 * UploadJobConfigurator and clears that tag's flag, so a later sync schedules the job again.
 */
package app.challenge.overview

import android.content.Context
import android.content.Intent
import app.scheduling.prefs.UploadJobConfigurator
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import io.reactivex.functions.Action
import java.io.File
import java.util.Calendar

class CancelUploadAction(private val owner: AccountStore): Action {

  override fun run() {

    val sharedPreferences = owner.appContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)

    val editor = sharedPreferences.edit()
    editor.putLong("LastUpdate", 0)
    editor.commit()
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = 0
    owner.appContext.run {
      val file = File(this.applicationContext.filesDir,"accFile")
      file.delete()
    }
    owner.preferences.run {

      if (UploadJobConfigurator.instance == null) {
        UploadJobConfigurator.instance = UploadJobConfigurator()
      }
      val jobConfigurator = UploadJobConfigurator.instance as UploadJobConfigurator

      val  context: Context =this.context

      val  jobtag = jobConfigurator.jobTag

      // The dispatcher cancels by tag, so this tag must match the one AccountSyncAction used when
      // scheduling.
      FirebaseJobDispatcher(GooglePlayDriver(context)).cancel(jobtag)
      this.saveFlag(jobConfigurator.jobTag, false)

    }



  }

}
