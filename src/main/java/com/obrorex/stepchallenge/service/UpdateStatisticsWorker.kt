package com.obrorex.stepchallenge.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.challenge.ChallengeRepository
import m.b.c.e_2

class UpdateStatisticsWorker(appContext : Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), e_2
{
    override fun D(): m.b.c.a = f.c.w.a.q()
    // Resolved lazily, so the repository is looked up on the first doWork call rather than at
    // construction.
    private val statisticsLazy: Lazy<ChallengeRepository> = D().b.let { scope -> lazy { scope.b(ChallengeRepository::class, null, null) as ChallengeRepository } }

    override fun doWork(): Result
    {
        statisticsLazy.value.updateStatistics(applicationContext,true)

        return Result.success()
    }
}
