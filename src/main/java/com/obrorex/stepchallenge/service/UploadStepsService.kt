/*
 * Uploads the user's step count as a scheduled job. onStartJob reads a marshalled
 * GoogleSignInAccount from accFile in app storage and rebuilds it through a Parcel. It then hands
 * the account to GoogleFitModel.synchronizeStepCount and subscribes to the result with
 * OverviewLoadSubscriber and ThrowableReporter. That subscription is kept in compositeDisposable,
 * which onCreate must create before any job starts. onCreate also tags Crashlytics reports with
 * the user id from AuthModel, and all models come from Koin, resolved on first use.
 */
package com.obrorex.stepchallenge.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable

import android.os.Parcel
import app.challenge.overview.GoogleFitModel
import app.challenge.overview.AuthModel
import app.challenge.overview.SingleChallengeOverviewModel
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import org.koin.core.component.inject
import app.scheduling.OverviewLoadSubscriber
import app.scheduling.ThrowableReporter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.koin.core.component.KoinComponent

class UploadStepsService : JobService(), KoinComponent
{
    private val googleFitModelLazy: Lazy<GoogleFitModel> = inject()
    @JvmField val challengeOverviewModelLazy: Lazy<SingleChallengeOverviewModel> = inject()
    private val authModelLazy: Lazy<AuthModel> = inject()
    lateinit var compositeDisposable: CompositeDisposable

    override fun onStartJob(job: JobParameters) : Boolean
    {
        //Get the account information bytes
        val file = File(applicationContext.applicationContext.filesDir, "accFile")
        // Stays empty when the file is missing or a read fails, which the check below treats as no
        // account.
        var bytes = ByteArray(0)

        if (file.exists())
        {
            try
            {
                // The buffer is sized to the file length, and byte is a scratch buffer of the same
                // size for any follow-up reads.
                bytes = ByteArray(file.length().toInt())
                val byte = ByteArray(bytes.size)
                val open = FileInputStream(file)

                try
                {
                    val read = open.read(bytes, 0, bytes.size)

                    // One read may return fewer bytes. For example, 300 of 500 leaves 200, which
                    // the loop reads into byte and copies in at offset 300.
                    if (read < bytes.size)
                    {
                        var remaining = bytes.size - read

                        while (remaining > 0)
                        {
                            val bytesRead = open.read(byte, 0, remaining)
                            System.arraycopy(byte, 0, bytes, bytes.size - remaining, bytesRead)
                            remaining -= bytesRead
                        }
                    }
                } catch (e: IOException)
                {
                    e.printStackTrace()
                    // A partly read account is no account.
                    bytes = ByteArray(0)
                } finally
                {
                    open.close()
                }

            } catch (e: IOException)
            {
                e.printStackTrace()
                bytes = ByteArray(0)
            }
        }

        // No saved account (AccountSyncAction writes it): nothing to upload.
        if (bytes.isEmpty()) {
            // Returning false tells the scheduler that no work is still running for this job.
            return false
        }
        //Get the account object using the bytes
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Rewinds after unmarshall so that the CREATOR reads from the start of the data.
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        compositeDisposable.add(
        googleFitModelLazy.value.synchronizeStepCount(account)
            // The job goes on until the upload has ended, then the scheduler is told it is done.
            .doFinally { jobFinished(job, false) }
            .subscribe(OverviewLoadSubscriber(this),
                ThrowableReporter.INSTANCE))

        // Returning true signals that the work goes on after this method returns.
        return true
    }

    fun getAuthModel() : AuthModel
    {
        return authModelLazy.value
    }

    override fun onCreate()
    {
        super.onCreate()
        // Assigned before the lateinit compositeDisposable is read in onStartJob(job).
        compositeDisposable = CompositeDisposable()
        // Waits for the user id from AuthModel before onCreate returns, so Crashlytics reports
        // carry it.
        FirebaseCrashlytics.getInstance().setUserId(getAuthModel().userIdSingle().blockingGet())
    }
}
