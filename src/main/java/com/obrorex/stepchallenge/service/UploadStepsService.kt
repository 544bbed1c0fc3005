package com.obrorex.stepchallenge.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable

import android.os.Parcel
import app.step.core.repository.SignInRepository
import app.step.core.repository.StepsRepository
import app.step.core.repository.StepsUploadRepository
import app.scheduling.OverviewLoadSubscriber
import app.scheduling.ThrowableReporterTwo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import m.b.c.e_2

class UploadStepsService : e.b.a.r(), e_2
{
    private val signInLazy: Lazy<SignInRepository> = D().b.let { scope -> lazy { scope.b(SignInRepository::class, null, null) as SignInRepository } }
    private val uploadLazy: Lazy<StepsUploadRepository> = D().b.let { scope -> lazy { scope.b(StepsUploadRepository::class, null, null) as StepsUploadRepository } }
    private val stepsLazy: Lazy<StepsRepository> = D().b.let { scope -> lazy { scope.b(StepsRepository::class, null, null) as StepsRepository } }
    lateinit var compositeDisposable: CompositeDisposable

    companion object
    {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun D(): m.b.c.a = f.c.w.a.q()

    override fun a(job: e.b.a.q) : Boolean
    {
        //Get the account information bytes
        val file = File(applicationContext.applicationContext.filesDir, "accFile")
        // Stays empty when the file is missing or reading fails, and the empty array is still
        // unmarshalled below.
        var bytes = ByteArray(0)

        if (file.exists())
        {
            try
            {
                bytes = ByteArray(file.length().toInt())
                val byte = ByteArray(bytes.size)
                val open = FileInputStream(file)

                try
                {
                    // One read may return fewer bytes than asked; the loop copies the rest in at
                    // offset size - remaining. For example, with a 100-byte file and a first read
                    // of 60, remaining is 40 and the copy starts at 60.
                    val read = open.read(bytes, DEFAULT_VALUE, bytes.size)

                    if (read < bytes.size)
                    {
                        var remaining = bytes.size - read

                        while (remaining > DEFAULT_VALUE)
                        {
                            val bytesRead = open.read(byte, DEFAULT_VALUE, remaining)
                            System.arraycopy(byte, DEFAULT_VALUE, bytes, bytes.size - remaining, bytesRead)
                            remaining -= bytesRead
                        }
                    }
                } catch (e: IOException)
                {
                    e.printStackTrace()
                } finally
                {
                    // Closed whether the reads succeed or throw.
                    open.close()
                }

            } catch (e: IOException)
            {
                e.printStackTrace()
                bytes = ByteArray(0)
            }
        }

        //Get the account object using the bytes
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, DEFAULT_VALUE, bytes.size)
        // Rewind to position 0 so createFromParcel reads from the first byte.
        parcel.setDataPosition(DEFAULT_VALUE)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        // Recycled only after the account has been created; the parcel is not touched again.
        parcel.recycle()

        // compositeDisposable must already exist here; onCreate assigns it before any job runs.
        compositeDisposable.c(
        signInLazy.value.signIn(account)
            .e(OverviewLoadSubscriber(this),
                ThrowableReporterTwo.instance))

        return false
    }

    fun getStepsService() : StepsRepository
    {
        return stepsLazy.value
    }

    override fun onCreate()
    {
        super.onCreate()
        // Assigned before the lateinit compositeDisposable is read in a(job).
        compositeDisposable = CompositeDisposable()
        FirebaseCrashlytics.a().d(getStepsService().userIdSingle().b() as String)
    }
}
