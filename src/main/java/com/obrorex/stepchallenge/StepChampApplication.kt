package com.obrorex.stepchallenge

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.challenge.FitnessRemoteSource as CacheHolderContract
import app.di.AppConfigDefinition
import app.di.ActivityStoreDefinition
import app.di.CacheHolderDefinition
import app.di.ChartViewModelDefinition
import app.di.CoordinatorDefinition
import app.di.DashboardViewModelDefinition
import app.di.DataCoordinatorDefinition
import app.di.DeviceStoreDefinition
import app.di.HistoryViewModelDefinition
import app.di.HomeViewModelDefinition
import app.di.ListViewModelDefinition
import app.di.MetricsAggregatorDefinition
import app.di.MetricsViewModelDefinition
import app.di.MigrationDefinition
import app.di.NullDaoDefinition
import app.di.ProfileManagerDefinition
import app.di.ProfileViewModelDefinition
import app.di.ResolverDefinition
import app.di.SearchViewModelDefinition
import app.di.SessionRepositoryDefinition
import app.di.SessionStoreDefinition
import app.di.SettingsStoreDefinition
import app.di.StateDaoDefinition
import app.di.SyncRepositoryDefinition
import app.di.TimerStoreDefinition
import app.di.UserStoreDefinition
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
        lateinit var stepChampApplication: StepChampApplication

        @JvmStatic
        fun getInstance() = stepChampApplication
    }

    /** WorkManager starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so code run by the later steps of onCreate can reach the instance;
        // reading it before this point throws UninitializedPropertyAccessException.
        stepChampApplication = this

        val builder = Picasso.Builder(this)
        // The disk cache limit is given in bytes, so Int.MAX_VALUE (2147483647, about 2 GiB)
        // leaves the image cache effectively uncapped.
        builder.downloader(OkHttp3Downloader(this, Int.MAX_VALUE.toLong()))
        val built = builder.build()
        // Must run before anything obtains the default Picasso instance; Picasso throws if a
        // singleton is already set.
        Picasso.setSingletonInstance(built)


        // Koin can be started only once per process, and every injection depends on these modules
        // being registered here.
        startKoin {
            androidContext(this@StepChampApplication)

            modules(
                listOf(
                    module {
                        single(definition = AppConfigDefinition)
                        single(definition = CoordinatorDefinition)
                        // The same single instance also resolves when CacheHolderContract is
                        // requested.
                        single(definition = CacheHolderDefinition) bind CacheHolderContract::class
                        single(definition = ResolverDefinition)
                        single(definition = DataCoordinatorDefinition)
                        single(definition = MigrationDefinition)
                        single(definition = NullDaoDefinition)
                        single(definition = TimerStoreDefinition)
                        single(definition = MetricsAggregatorDefinition)
                        single(definition = SessionRepositoryDefinition)
                        single(definition = SyncRepositoryDefinition)
                        single(definition = ProfileManagerDefinition)
                        single(definition = SessionStoreDefinition)
                        single(definition = SettingsStoreDefinition)
                        single(definition = UserStoreDefinition)
                        single(definition = StateDaoDefinition)
                        single(definition = ActivityStoreDefinition)
                        single(definition = DeviceStoreDefinition)
                        viewModel(definition = ProfileViewModelDefinition)
                        viewModel(definition = HomeViewModelDefinition)
                        viewModel(definition = ListViewModelDefinition)
                        viewModel(definition = DashboardViewModelDefinition)
                        viewModel(definition = MetricsViewModelDefinition)
                        viewModel(definition = ChartViewModelDefinition)
                        viewModel(definition = HistoryViewModelDefinition)
                        viewModel(definition = SearchViewModelDefinition)
                    }
                )
            )
        }

        // Called only to create the shared analytics instance; the result is not kept.
        FirebaseAnalytics.getInstance(this)

        // Apply the saved display mode unless a supported night mode is already set
        if (!listOf(
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ).contains(AppCompatDelegate.getDefaultNightMode())
        ) {
            // A missing key falls back to "", so no value is ever null past this line.
            val displayMode = applicationContext
                .getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)
                .getString("DISPLAY_MODE", "") ?: ""
            // With nothing saved, light mode is used.
            if (displayMode == "") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                // Unknown saved values also fall back to light mode.
                val nightMode = when (displayMode) {
                    "DARK" -> AppCompatDelegate.MODE_NIGHT_YES
                    "SYSTEM" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
                AppCompatDelegate.setDefaultNightMode(nightMode)
            }
        }
    }
}
