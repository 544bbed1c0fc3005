/*
 * Shows the splash layout and starts a SplashDelayTask, given this activity, on a new thread. The
 * repository, version key and preferences are exposed as fields of the activity.
 */
package com.obrorex.stepchallenge.splashscreen

import androidx.appcompat.app.AppCompatActivity

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import app.challenge.ChallengeRepository
import app.splash.SplashDelayTask
import com.obrorex.stepchallenge.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashScreenActivity : AppCompatActivity(), KoinComponent
{
    @JvmField val challengeRepositoryLazy: Lazy<ChallengeRepository> = inject()
    @JvmField val versionCodeKey : String = "APP_VERSION"
    lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Assigned before the task thread starts, so it is already set whenever that thread runs.
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        val splashDelayTask = SplashDelayTask(this)
        Thread(splashDelayTask).start()
    }
}
