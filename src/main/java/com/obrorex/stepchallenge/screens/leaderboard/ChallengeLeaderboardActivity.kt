/*
 * Shows a challenge's live leaderboard and lets the user share an invite link or leave the
 * challenge. onCreate reads the Challenge from the intent into the view model and gives the view
 * model fresh live data fields. It subscribes to the leaderboard repository and registers one
 * observer per field, and each observer gets this activity. Leaving goes through two steps:
 * onLeaveChallenge posts a request status, and the work runs only in onConfirm. Every subscription
 * is handed to the view model's disposables.
 */
package com.obrorex.stepchallenge.screens.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.setupToolbar
import app.challenge.LeaveChallengeSource
import app.challenges.model.Challenge
import app.challenge.ChallengeStatus
import app.screenshot.ScreenshotManager
import app.ui.binding.BaseChallengeBinding
import app.challenge.model.CreateStatus
import ui.participant.ParticipantRecord
import app.challenge.leaderboard.ActionListener
import app.challenge.leaderboard.ActionStatus
import app.challenge.leaderboard.ActionStatusObserver
import app.challenge.leaderboard.ChallengeErrorHandler
import app.challenge.leaderboard.ChallengeObserver
import app.challenge.leaderboard.FailureHandler
import app.challenge.leaderboard.InvitationStatus
import app.challenge.leaderboard.InvitationStatusObserver
import app.challenge.leaderboard.LeaderboardLoadedAction
import app.challenge.leaderboard.LeaderboardViewModel
import app.challenge.leaderboard.LeaveChallengeAction
import app.challenge.leaderboard.LeaveStatusObserver
import app.challenge.leaderboard.LeavingState
import app.challenge.leaderboard.LinkCreationErrorHandler
import app.challenge.leaderboard.ParticipantsAdapter
import app.challenge.leaderboard.ParticipantsObserver
import app.challenge.leaderboard.ScreenshotHandler
import com.obrorex.stepchallenge.BR
import com.obrorex.stepchallenge.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.reactivex.functions.Consumer
import app.challenges.model.ParticipantChallenge
import com.obrorex.stepchallenge.screens.login.LoginActivity
import io.reactivex.Completable

/**
 * Leaving a challenge runs from onConfirm. onDismiss is left empty.
 */
class ChallengeLeaderboardActivity : BaseActivity(), ActionListener {


    lateinit var viewModel: LeaderboardViewModel
    lateinit var participantAdapter: ParticipantsAdapter
    lateinit var binding: BaseChallengeBinding
    /**
     * This is set to SUCCESS_CREATING when the intent merely has a "createChallengeStatus" extra;
     * the extra's value is never read.
     */
    var createChallengeStatus: CreateStatus? = null

    override fun setupViews() {
        binding.viewModel = viewModel
        // The header's share and leave buttons show once it has the activity.
        binding.toolbarInclude.setVariable(BR.activity, this)
    }

    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_leaderboard)
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }


    /**
     * NEW_TASK together with CLEAR_TASK starts the login screen as the root of a fresh task, so
     * the activities already in the task are removed.
     */
    fun openLoginScreen(challenge: Challenge) {
        val intent = Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            challenge.writeToIntent(this)
            putExtra("COMING_FROM_CREATION", false)
        }
        startActivity(intent)
    }

    /**
     * While this is false, the back button does nothing.
     */
    var backEnabled = true

    override fun onBackPressed() {
        if (backEnabled) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val challenge = Challenge().apply { readFromIntent(intent) }

        viewModel.apply {
            activeChallenge = challenge
            // Fresh live data objects are made before the repository subscription and the
            // observers below, because both use these fields.
            participantInfoListMutableLiveData = MutableLiveData()
            invitationStatus = MutableLiveData()
            yesNoActionStatusMutableLiveData = MutableLiveData()
            leavingState = MutableLiveData()
            this.loginRequest = MutableLiveData()
            leavingState.setValue(LeavingState.SHOWING)
            this.challengeInfoHeader = ParticipantRecord().apply {
                // The header record reuses its fields: userId carries the challenge name, and
                // displayName carries the formatted finish date, or "" if there is none.
                userId = activeChallenge!!.challengeName
                displayName =
                    activeChallenge!!.finishDate?.let { dateFormat.format(it) } ?: ""

                // A missing finish date counts as 0L, so any current time is greater and the
                // challenge shows as FINISHED. A finish date one day ahead shows ACTIVE.
                details = if (System.currentTimeMillis() > (activeChallenge!!.finishDate?.time ?: 0L))
                    ChallengeStatus.FINISHED
                else ChallengeStatus.ACTIVE
            }
            // LeaderboardLoadedAction gets each ParticipantChallenge the repository emits, and
            // errors go to ChallengeErrorHandler.
            val disposable = leaderboardModel.leaderboardRepository.listen(activeChallenge!!.leaderboardId)
                .subscribe(LeaderboardLoadedAction(viewModel) as Consumer<ParticipantChallenge>, ChallengeErrorHandler(viewModel))
            addDisposable(disposable)
        }

        createChallengeStatus =
            if (intent.hasExtra("createChallengeStatus")) CreateStatus.SUCCESS_CREATING else null

        val toolbar = binding.toolbarInclude.appToolbar
        setupToolbar(toolbar)
        // The included toolbar binding needs its own lifecycle owner so that its live data
        // expressions update.
        binding.toolbarInclude.lifecycleOwner = this
        // Inside this block `this` is the RecyclerView, so the observers name the activity
        // explicitly as their lifecycle owner.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL)
            )
            participantAdapter = ParticipantsAdapter()
            adapter = participantAdapter
            viewModel.participantInfoListMutableLiveData.observe(
                this@ChallengeLeaderboardActivity,
                ParticipantsObserver(this@ChallengeLeaderboardActivity)
            )
            viewModel.invitationStatus.observe(
                this@ChallengeLeaderboardActivity,
                InvitationStatusObserver(this@ChallengeLeaderboardActivity)
            )
            viewModel.yesNoActionStatusMutableLiveData.observe(
                this@ChallengeLeaderboardActivity,
                ActionStatusObserver(this@ChallengeLeaderboardActivity)
            )
            viewModel.leavingState.observe(
                this@ChallengeLeaderboardActivity,
                LeaveStatusObserver(this@ChallengeLeaderboardActivity)
            )
            viewModel.loginRequest.observe(
                this@ChallengeLeaderboardActivity,
                ChallengeObserver(this@ChallengeLeaderboardActivity)
            )
        }

    }


    /**
     * Only asks for confirmation through ActionStatusObserver; the leaving itself happens in
     * onConfirm.
     */
    fun onLeaveChallenge(view: View) {
        viewModel.yesNoActionStatusMutableLiveData.apply {
            postValue(ActionStatus.LEAVE_CHALLENGE_REQUEST)
        }
        viewModel.isLoaded = true
    }

    /**
     * CREATING is posted first, so the UI reacts before the link request starts. Then either the
     * screenshot handler or an error handler settles the status.
     */
    fun onShareClick(view: View) {
        val screenshotManager = ScreenshotManager(this)
        val contentBitmap = binding.bottomLayout
        viewModel.invitationStatus.postValue(
            InvitationStatus.INVITATION_LINK_CREATING
        )
        // A null or empty challenge id posts FAILED straight away, without calling the link
        // repository.
        if (viewModel.activeChallenge!!.id?.isNotEmpty() == true && viewModel.activeChallenge!!.id!!.isNotEmpty()) {
            val disposable = viewModel.challengeModel.dynamicLinkRepository
                .createInviteLink(viewModel.activeChallenge!!.id!!)
                .subscribe(
                    ScreenshotHandler(screenshotManager, contentBitmap, viewModel),
                    LinkCreationErrorHandler(viewModel)
                )
            viewModel.addDisposable(disposable)
        } else {
            viewModel.invitationStatus.postValue(
                InvitationStatus.INVITATION_LINK_CREATION_FAILED
            )
        }
    }

    /**
     * Posts LEAVING, then runs the leave as a Completable, whose completion goes to
     * LeaveChallengeAction and failure to FailureHandler.
     */
    override fun onConfirm() {
        logEvent("unfollowChallenge")
        viewModel.leavingState.postValue(LeavingState.LEAVING)
        val challenge = viewModel.activeChallenge
        // Leaving only works for a challenge that has both its id and its leaderboard id
        val unfollowChallenge =
            if (challenge != null && challenge.id != null && challenge.leaderboardId != null) {
                Completable.create(LeaveChallengeSource(challenge))
            } else {
                // An incomplete challenge never reaches the source; its error goes straight to
                // FailureHandler.
                Completable.error(IllegalArgumentException("Invalid Challenge to leave."))
            }
        val disposable =
            unfollowChallenge.subscribe(
                LeaveChallengeAction(viewModel),
                FailureHandler(viewModel)
            )


        viewModel.addDisposable(disposable)
    }

    override fun onDismiss() {
    }
}
