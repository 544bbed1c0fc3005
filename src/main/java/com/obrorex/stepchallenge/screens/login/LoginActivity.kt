/*
 * Drives the sign-in screen: it wires a LoginViewModel into data binding, observes the view
 * model's login and fit-permission LiveData, and asks Google Fit for read access to cumulative
 * step counts. A login click posts LOGIN_REQUEST to loginState, which GoogleSignInObserver
 * observes. The fit-permission answer comes back through a ResultCallback stored in
 * activityResults under the same request code used for the request. On success the statistics
 * update is scheduled, and the screen either closes or opens ChallengesActivity with the challenge
 * read from the launch intent. On cancel the user is signed out and a failure status is posted.
 */
package com.obrorex.stepchallenge.screens.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import com.firebase.ui.auth.AuthUI
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.databinding.ViewDataBinding

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.firebase.auth.FirebaseAuth
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity
import com.obrorex.stepchallenge.screens.dataprotection.DataProtectionActivity

import app.base.BaseActivity
import app.base.BaseViewModel
import ui.model.ResultCallback
import app.ui.binding.ActivityLoginBinding
import app.ui.binding.LinkHandler
import app.challenges.model.Challenge
import app.login.GoogleSignInObserver
import app.login.LoginStatusObserver
import app.login.LoginViewModel
import app.challenge.model.GoogleFitStatus
import app.challenge.model.LoginStatus
import app.scheduling.StatisticsUpdateScheduler

class LoginActivity : BaseActivity() {
    /**
     * Handed to the layout through setLinkHandler; openLink ignores its url argument and always
     * opens DataProtectionActivity.
     */
    val privacyPolicyListener = object : LinkHandler {
        override fun getLinkColor(): Int {
            return R.string.login_privacy_policy_hint
        }

        override fun openLink(url: String) {
            val intent = Intent(this@LoginActivity, DataProtectionActivity::class.java)
            startActivity(intent)
        }
    }
    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: LoginViewModel
    /**
     * Filled in onCreate from the launch intent and written into the ChallengesActivity intent in
     * navigateAfterLogin, so navigateAfterLogin must not run before onCreate has assigned it.
     */
    lateinit var invitedChallenge: Challenge

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
        binding.setLinkHandler(privacyPolicyListener)
    }

    override fun createBinding(): ViewDataBinding {
        val binding: ViewDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The cast assumes the binding generated for activity_login is an ActivityLoginBinding;
        // the typed field is kept so setupViews can call its setters.
        this.binding = binding as ActivityLoginBinding
        return this.binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }

    fun startGoogleFitPermission() {
        val resultListener = object : ResultCallback {
            override fun onResult(data: Intent?) {
                navigateAfterLogin()
            }

            // A cancelled permission request is reported as GOOGLE_FIT_PERMISSION_FAIL through
            // fitPermissionState, so LoginStatusObserver can react.
            override fun onCancelled() {
                val loginViewModel = viewModel
                // Signing out of both AuthUI and FirebaseAuth before posting the failure means a
                // refused step-count permission also ends the sign-in.
                AuthUI.getInstance().signOut(baseContext)
                FirebaseAuth.getInstance().signOut()
                loginViewModel.fitPermissionState.postValue(GoogleFitStatus.GOOGLE_FIT_PERMISSION_FAIL)
            }
        }
        val fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                .build()
        //the listener is registered under the same request code the permission request uses
        activityResults[421] = resultListener
        GoogleSignIn.requestPermissions(this, 421, GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)
    }

    fun navigateAfterLogin() {
        // Runs before either branch, so the statistics update is scheduled whether or not the user
        // came from challenge creation.
        StatisticsUpdateScheduler.scheduleStatisticsUpdate(this, true)
        // The extra defaults to false, so an intent without COMING_FROM_CREATION is handled as a
        // fresh login.
        if (intent.getBooleanExtra("COMING_FROM_CREATION", false)) {
            //when we're coming from challenge creation, we only close this activity
            finish()
        } else {
            //else it's a fresh login: open ChallengesActivity and pass on the challenge read from the launch intent
            val intent = Intent(this, ChallengesActivity::class.java)
            invitedChallenge.writeToIntent(intent)
            startActivity(intent)
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is read right after super.onCreate, so the base class must have called
        // createViewModel by then, or the lateinit access throws.
        viewModel.loginState.observe(this, GoogleSignInObserver(this))
        viewModel.fitPermissionState.observe(this, LoginStatusObserver(this))
        //read the challenge the user was invited to from the launch intent
        invitedChallenge = Challenge()
        invitedChallenge.readFromIntent(intent)
    }

    //region View onClick handlers
    @Suppress("UNUSED_PARAMETER", "unused")
    fun onGoogleLoginButtonClick(view: View) {
        // The click only posts LOGIN_REQUEST; whatever sign-in work follows is left to
        // GoogleSignInObserver, which observes loginState.
        viewModel.loginState.postValue(LoginStatus.LOGIN_REQUEST)
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    fun onShowGoogleFitPermissionButtonClick(view: View) {
        startGoogleFitPermission()
    }
    //endregion
}
