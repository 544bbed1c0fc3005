/*
 * Sets up process-wide services once, when the process starts. onCreate runs a fixed sequence:
 * store the instance in a static field, install a shared Picasso with a disk cache, start Koin
 * with every dependency definition, initialize Firebase Analytics, and pick a night mode.
 * WorkManager reads its configuration from this class through Configuration.Provider. getInstance
 * reads a field that only onCreate fills, so it works only after onCreate has started.
 */
package com.obrorex.stepchallenge

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.challenge.FitnessRemoteSource
import app.di.ChallengeNotificationSchedulerDefinition
import app.di.ChallengeRepositoryDefinition
import app.di.GoogleFitStepsReaderDefinition
import app.di.ActiveChallengesViewModelDefinition
import app.di.AuthModelDefinition
import app.di.MainViewModelDefinition
import app.di.ChallengeModelDefinition
import app.di.ChallengeStatisticsUpdaterDefinition
import app.di.ArchivedChallengesViewModelDefinition
import app.di.CreateChallengeViewModelDefinition
import app.di.AccountDeletionViewModelDefinition
import app.di.ChallengeOverviewModelDefinition
import app.di.LoginViewModelDefinition
import app.di.LeaderboardModelDefinition
import app.di.ChallengeSupportDefinition
import app.di.SignOutModelDefinition
import app.di.LeaderboardViewModelDefinition
import app.di.GoogleFitModelDefinition
import app.di.ProfileViewModelDefinition
import app.di.SingleChallengeOverviewModelDefinition
import app.di.ChallengesCollectionDefinition
import app.di.ProfileRepositoryDefinition
import app.di.DynamicLinkCreatorDefinition
import app.di.StepsOverviewModelDefinition
import app.di.GlobalChallengesCollectionDefinition
import app.di.LeaderboardRepositoryDefinition
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.bind
import org.koin.dsl.module

class StepChampApplication : MultiDexApplication(), Configuration.Provider {

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var stepChampApplication: StepChampApplication

        /**
         * Lets Java callers use getInstance as a plain static method.
         */
        @JvmStatic
        fun getInstance() = stepChampApplication
    }

    /** WorkManager starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Assigned right after super.onCreate, so everything started below can already reach the
        // instance.
        stepChampApplication = this

        val builder = Picasso.Builder(this)
        // The second argument is the maximum disk cache size in bytes, so the cap is Int.MAX_VALUE
        // bytes, about 2 GiB.
        builder.downloader(OkHttp3Downloader(this, Int.MAX_VALUE.toLong()))
        val built = builder.build()
        // Picasso throws IllegalStateException if a singleton already exists, so no Picasso call
        // may come before this line.
        Picasso.setSingletonInstance(built)


        // Koin can be started only once per process, and a second startKoin throws. Every
        // definition must be listed here before anything resolves it.
        startKoin {
            // Registers the application context so definitions can request a Context.
            androidContext(this@StepChampApplication)

            modules(
                listOf(
                    module {
                        // Each single is created lazily on first request and then shared for the
                        // rest of the process.
                        single(definition = ChallengeNotificationSchedulerDefinition)
                        single(definition = AuthModelDefinition)
                        // The same single instance also resolves when FitnessRemoteSource is
                        // requested.
                        single(definition = GoogleFitStepsReaderDefinition) bind FitnessRemoteSource::class
                        single(definition = GoogleFitModelDefinition)
                        single(definition = ChallengeModelDefinition)
                        single(definition = LeaderboardModelDefinition)
                        single(definition = ChallengeSupportDefinition)
                        single(definition = GlobalChallengesCollectionDefinition)
                        single(definition = ChallengeOverviewModelDefinition)
                        single(definition = SingleChallengeOverviewModelDefinition)
                        single(definition = StepsOverviewModelDefinition)
                        single(definition = SignOutModelDefinition)
                        single(definition = ChallengesCollectionDefinition)
                        single(definition = ProfileRepositoryDefinition)
                        single(definition = LeaderboardRepositoryDefinition)
                        single(definition = DynamicLinkCreatorDefinition)
                        single(definition = ChallengeRepositoryDefinition)
                        single(definition = ChallengeStatisticsUpdaterDefinition)
                        // viewModel definitions give a separate instance per ViewModelStore owner,
                        // and it survives configuration changes.
                        viewModel(definition = LeaderboardViewModelDefinition)
                        viewModel(definition = CreateChallengeViewModelDefinition)
                        viewModel(definition = AccountDeletionViewModelDefinition)
                        viewModel(definition = MainViewModelDefinition)
                        viewModel(definition = LoginViewModelDefinition)
                        viewModel(definition = ActiveChallengesViewModelDefinition)
                        viewModel(definition = ArchivedChallengesViewModelDefinition)
                        viewModel(definition = ProfileViewModelDefinition)
                    }
                )
            )
        }

        // Called only to initialize analytics; the returned instance is not used.
        FirebaseAnalytics.getInstance(this)

        // Apply the saved display mode unless a supported night mode is already set
        if (!listOf(
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ).contains(AppCompatDelegate.getDefaultNightMode())
        ) {
            // The default night mode starts as MODE_NIGHT_UNSPECIFIED, so a fresh process reaches
            // this branch. A missing key yields the empty default, and the elvis turns any null
            // into "" as well.
            val displayMode = applicationContext
                .getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)
                .getString("DISPLAY_MODE", "") ?: ""
            // If no mode was saved, the app starts in light mode.
            if (displayMode == "") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                // For example, "DARK" gives MODE_NIGHT_YES and "SYSTEM" follows the device. Any
                // other saved text, such as "LIGHT", falls back to MODE_NIGHT_NO.
                val nightMode = when (displayMode) {
                    "DARK" -> AppCompatDelegate.MODE_NIGHT_YES
                    "SYSTEM" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
                // Setting the mode here, before any activity exists, means no activity has to be
                // recreated.
                AppCompatDelegate.setDefaultNightMode(nightMode)
            }
        }
    }
}
