/*
 * Runs as a WorkManager job that asks the injected ChallengeRepository to refresh statistics, then
 * reports success.
 */
package com.obrorex.stepchallenge.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.challenge.ChallengeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateStatisticsWorker(appContext : Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), KoinComponent
{
    private val statisticsLazy: Lazy<ChallengeRepository> = inject()

    override fun doWork(): Result
    {
        // The repository is resolved on first use here, and the refresh does not change the
        // success returned below.
        statisticsLazy.value.refreshStatistics(applicationContext,true)

        return Result.success()
    }
}
