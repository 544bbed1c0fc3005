/*
 * Ties step-count syncing to the signed-in Google account. run() reads the account saved in
 * "accFile" and, if there is none or it differs from owner.googleSignInAccount, stores the current
 * time as "LastUpdate". It then subscribes to cumulative step recording, overwrites accFile with
 * the current account, and schedules the upload job once. The comparison must come before the
 * overwrite, or the saved account would always match.
 */
package app.challenge.overview

import android.content.Context
import android.os.Parcel
import app.scheduling.prefs.LastUpdatePreferences
import app.scheduling.prefs.UploadJobConfigurator
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import io.reactivex.functions.Action
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class AccountSyncAction (private val owner:AccountStore): Action {

  override fun run() {
    val activityContext = owner.appContext
    val context = activityContext.applicationContext
    val file = File(context.filesDir, "accFile")
    val fileSize = if (file.exists()) {
      try {
        // The whole file is read into one array sized from its length; the loop below handles
        // reads that return fewer bytes than asked.
        val size = file.length().toInt()
        val byteArray = ByteArray(size)
        val temporary = ByteArray(size)
        var n = 0
        val fileInputStream = FileInputStream(file)
        try {
          n = fileInputStream.read(byteArray, 0, size)
          if (n < size) {
            // Example: size 100 and the first read returns 60, so sum is 40 and the next read is
            // copied to offset 100 - 40 = 60.
            var sum = size - n
            while (sum > 0) {
              n = fileInputStream.read(temporary, 0, sum)
              System.arraycopy(temporary, 0, byteArray, size - sum, n)
              sum -= n
            }
          }
        } catch (e: IOException) {
          e.printStackTrace()
        } finally {
          fileInputStream.close()
        }
        byteArray
      } catch (e: IOException) {
        e.printStackTrace()
        ByteArray(0)
      }
    } else {
      ByteArray(0)
    }

    // An empty array, from a missing file or a failed open, means there is no saved account.
    val savedAccount = if(fileSize.isNotEmpty()) {
      val creator = GoogleSignInAccount.CREATOR
      val parcel = Parcel.obtain()
      parcel.unmarshall(fileSize, 0, fileSize.size)
      // unmarshall leaves the read position at the end, so it is reset to 0 before
      // createFromParcel reads.
      parcel.setDataPosition(0)
      val createFromParcel = creator.createFromParcel(parcel)
      parcel.recycle()
      createFromParcel
    }else {
      null
    }
    // no stored account or a different one: the last update time starts from now
    if (savedAccount == null || savedAccount != owner.googleSignInAccount) {
      val calendar = Calendar.getInstance()
      val timeStamp = calendar.timeInMillis
      val sharedPreferences = owner.appContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)
      val editor = sharedPreferences.edit()
      editor.putLong("LastUpdate", timeStamp)
      editor.commit()
      val lastUpdateCalendar = Calendar.getInstance()
      lastUpdateCalendar.timeInMillis = timeStamp
    }

    val googleAccount = owner.googleSignInAccount

	// Starts recording cumulative step counts for the current account; a failure goes to
	// ErrorLogger.INSTANCE and does not stop the steps below.
	with(Fitness.getRecordingClient(owner.appContext, googleAccount)) {
      this.subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
	  .addOnFailureListener(ErrorLogger.INSTANCE)
	}

    // The current account is flattened to bytes, the same form the read above expects on the next
    // run.
    val parcel = Parcel.obtain()
    owner.googleSignInAccount.writeToParcel(parcel, 0)
    val accountByteArray = parcel.marshall()
    parcel.recycle()

    val ownerContext = owner.appContext
    val appContext = ownerContext.applicationContext
    val accFile = File(appContext.filesDir, "accFile")
    // Any old file is deleted first so the new bytes replace it; a write failure is only logged.
    if (accFile.exists()) {
      accFile.delete()
    }
    try {
      val fileOutputStream = FileOutputStream(accFile)
      fileOutputStream.write(accountByteArray)
      fileOutputStream.close()
    } catch (e: IOException) {
      e.printStackTrace()
    }


    val preferences: LastUpdatePreferences = owner.preferences
    // The shared UploadJobConfigurator instance is created on first use. CancelUploadAction does the
    // same.
    if (UploadJobConfigurator.instance == null) {
      UploadJobConfigurator.instance = UploadJobConfigurator()
    }
    val jobConfigurator = UploadJobConfigurator.instance as UploadJobConfigurator
    val driver = FirebaseJobDispatcher(GooglePlayDriver(preferences.context))
    val job = jobConfigurator.configureJob(driver.newJobBuilder())
    val jobTag = jobConfigurator.jobTag

    val jobContext = preferences.context

    // the job is scheduled only once; a flag under its tag records that
    if (!jobContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)
      .getBoolean(jobTag, false)
    ) {
      // CancelUploadAction sets this flag back to false, which lets a later run schedule the job
      // again.
      driver.schedule(job)
      preferences.saveFlag(jobConfigurator.jobTag, true)
    }
  }


}
