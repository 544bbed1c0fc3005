/*
 * Runs the main challenge overview screen: it sets up a data-bound layout, places a tabbed pager
 * inside a bottom sheet and sends the user's taps to other screens. onCreate reads any challenge
 * extras from the launch intent, registers observers on MainViewModel and configures the sheet.
 * onResume then handles an invite deep link or leaderboard extras, updates the navigation labels
 * for the sign-in state and, for a signed-in account, runs a setup step followed by a step sync.
 * The observer and listener objects receive this activity or the view model and call back into
 * methods such as openChallengeLeaderboard. Subscriptions are handed to the view model through
 * addDisposable, and dialogs are kept in fields so onDestroy can dismiss them.
 */
package com.obrorex.stepchallenge.screens.challengeoverview

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.create.CreateStepChallengeActivity
import com.obrorex.stepchallenge.screens.dataprotection.DataProtectionActivity
import com.obrorex.stepchallenge.screens.imprint.ImprintActivity
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity
import com.obrorex.stepchallenge.screens.login.LoginActivity
import com.obrorex.stepchallenge.screens.profile.ProfileActivity
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.showToast
import app.ui.binding.ChallengePagerBinding
import app.ui.listeners.ChallengeFragment
import app.challenges.model.Challenge
import app.challenge.overview.ui.LoggingOutConsumer
import app.challenge.overview.ui.SignOutErrorConsumer
import app.challenge.overview.ui.ChallengeInviteObserver
import app.challenge.overview.ui.ChallengePagerAdapter
import app.challenge.overview.ui.ChallengeSheetCallback
import app.challenge.overview.ui.ChallengesLoadedObserver
import app.challenge.overview.ui.DismissDialogListener
import app.challenge.overview.ui.DisplayModeDialogListener
import app.challenge.overview.ui.LogOutDialogListener
import app.challenge.overview.ui.LogOutStatusObserver
import app.challenge.overview.ui.MainViewModel
import app.challenge.overview.ui.InviteLinkConsumer
import app.challenge.overview.ui.ProfileLoadErrorConsumer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.challenge.overview.ui.RefreshStateObserver
import io.reactivex.Completable
import io.reactivex.Single

class ChallengesActivity : BaseActivity() {

    @JvmField val instanceId = "00000000-0000-0000-0000-000000000000"
    /**
     * Set only in createViewModel. Every other method here reads it, so a call made before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel

    /**
     * Set only in createBinding. onCreate, setupViews and resetBottomSheetState reach the included
     * layouts through it.
     */
    lateinit var binding: ChallengePagerBinding

    /**
     * Holds the display mode dialog most recently opened, so onDestroy can dismiss it. Each new
     * open replaces it.
     */
    var displayModeDialog: Dialog? = null
    /**
     * resetBottomSheetState calls these listeners in insertion order, passing 0f to each. With an
     * empty list that loop does nothing.
     */
    var bottomSheetCallbacks = ArrayList<(Float) -> Unit>()
    /**
     * Stays null until onCreate assigns it, so the click handlers use safe calls or null checks
     * before touching it.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Filled from the launch intent in onCreate. onResume checks its leaderboardId to decide
     * whether to open the leaderboard directly.
     */
    lateinit var invitedChallenge: Challenge

    /**
     * Sets the activity layout as the content view and keeps the binding in the field before
     * returning it.
     */
    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenges)
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }

    /**
     * Registers four LiveData observers bound to this activity's lifecycle. Each observer gets the
     * activity so it can call back into it, for example to open a leaderboard.
     */
    fun observeViewModel() {
        viewModel.apply {
            loggingOutStatusLiveData.observe(
                this@ChallengesActivity, LogOutStatusObserver(this@ChallengesActivity)
            )

            invitedChallengeLiveData.observe(this@ChallengesActivity, ChallengeInviteObserver(this@ChallengesActivity))

            stopStepSyncLiveData.observe(this@ChallengesActivity, RefreshStateObserver(this@ChallengesActivity))

            podiumPlaces.observe(this@ChallengesActivity, ChallengesLoadedObserver(this@ChallengesActivity))
        }

    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    /**
     * Reads a Challenge from the given intent's extras. The leaderboard screen is started only
     * when leaderboardId is non-null; otherwise nothing happens.
     */
    fun openLeaderboardFromIntent(intent: Intent) {
        val challenge = Challenge()
        challenge.readFromIntent(intent)
        if (challenge.leaderboardId != null) {
            // This local intent shadows the parameter. The challenge is written into a fresh
            // intent aimed at the leaderboard screen.
            val intent = Intent(this, ChallengeLeaderboardActivity::class.java)
            challenge.writeToIntent(intent)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Index of the light entry in the display mode list. It is the starting selection when the
         * current night mode matches none of the when branches.
         */
        const val DEFAULT_MODE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        /*
        Allows interception of the intent that was used to launch the activity to send the user to the leaderboard.
         */
        super.onCreate(savedInstanceState)
        invitedChallenge = Challenge()
        invitedChallenge.readFromIntent(intent)

        observeViewModel()

        val fm = supportFragmentManager

        // Uses the imported ChallengePagerAdapter, not the nested ChallengesPagerAdapter defined
        // below.
        val adapter = ChallengePagerAdapter(fm)

        adapter.context = this
        binding.tabsInclude.viewPager.adapter = adapter
        binding.toolbarInclude.challengeTabs.setupWithViewPager(binding.tabsInclude.viewPager)
        // A transparent indicator hides the underline under the selected tab while tab selection
        // still works.
        binding.toolbarInclude.challengeTabs.setSelectedTabIndicatorColor(Color.TRANSPARENT)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.tabsInclude.parentFragmentsLayout)
        // The sheet starts expanded and cannot be hidden. The peek height converts 60dp to pixels;
        // at a density of 2.0 that gives 120 px.
        bottomSheetBehavior!!.apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()
            setBottomSheetCallback(ChallengeSheetCallback(this@ChallengesActivity))
        }
    }

    override fun onBackPressed() {
        // Finishes this activity and the activities below it with the same affinity, so back
        // leaves the task instead of returning to earlier screens.
        finishAffinity()
    }

    /**
     * Toggles only between expanded and collapsed. Any other sheet state, such as dragging or
     * settling, leaves the sheet unchanged.
     */
    fun onCorneredLayoutClick(view: View) {
        if(bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if(bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun onDataProtectionClick(view: View) {
        val intent = Intent(this, DataProtectionActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing the dialogs here keeps them from outliving the activity's window. The
        // sign-out dialog is stored on the view model, so it is reached through the view model.
        if (displayModeDialog != null) {
            displayModeDialog!!.dismiss()
        }

        viewModel.signOutDialog?.dismiss()
    }

    fun onFABClick(view: View) {
        val intent = Intent(this, CreateStepChallengeActivity::class.java)
        startActivity(intent)
    }

    fun onImprintClick(view: View) {
        val intent = Intent(this, ImprintActivity::class.java)
        startActivity(intent)
    }

    /**
     * When signed in, a confirmation dialog opens: its positive button hands off to
     * LogOutDialogListener, and the negative button, with a null listener, just closes the dialog.
     * When not signed in, the login screen starts as the root of a cleared task.
     */
    fun onLogoutClick(view: View) {
        if (viewModel.isAuthenticated) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.logout))
            builder.setMessage(getString(R.string.logout_dialog_message))
            builder.setPositiveButton(getString(R.string.logout), LogOutDialogListener(viewModel))
            builder.setNegativeButton(getString(R.string.challenge_leave_no), null)
            val signOutDialog = builder.create()
            viewModel.signOutDialog = signOutDialog
            signOutDialog.show()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags =
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("COMING_FROM_CREATION", false)
            startActivity(intent)
        }
    }

    fun onMenuActionButtonClick(view: View) {
        if (bottomSheetBehavior != null) {
            // Unlike onCorneredLayoutClick, any state other than expanded, including dragging or
            // settling, is switched to expanded.
            bottomSheetBehavior!!.state =
                if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }

    fun onOpenDisplayModeAlertDialog(view: View) {
        // Maps the current night mode to a list index: 0 for light, 1 for dark, 2 for system. For
        // example, MODE_NIGHT_YES preselects dark, and UNSPECIFIED gives 2 on API levels above 28
        // and 0 below. Modes with no branch keep DEFAULT_MODE.
        var clickedItem = DEFAULT_MODE
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> {
                clickedItem = if (Build.VERSION.SDK_INT > 28) {
                    2
                } else {
                    0
                }
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> clickedItem = 2
            AppCompatDelegate.MODE_NIGHT_YES -> clickedItem = 1
        }

        var modes = arrayOf<CharSequence>(getString(R.string.mode_radio_light), getString(R.string.mode_radio_dark))
        // The system entry is appended only on API levels above 28, so the list has three items
        // there and two elsewhere.
        if (Build.VERSION.SDK_INT > 28) {
            modes += getString(R.string.mode_radio_system)
        }

        val builder = AlertDialog.Builder(this)
        val alert = builder.setTitle(R.string.mode_dialog_title)
            .setSingleChoiceItems(modes, clickedItem, DisplayModeDialogListener(this))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener.instance)
            .create()
        displayModeDialog = alert
        alert.show()
    }

    fun onProfileClicked(view: View) {
        val profileIntent = Intent(this, ProfileActivity::class.java)
        startActivity(profileIntent)
    }

    override fun onResume() {
        super.onResume()
        val intentExtras = intent.extras
        if (intentExtras != null && !intentExtras.isEmpty) {
            // The link extra carries the invite deep link. It is removed at once so that a later
            // resume does not process the same link again.
            val invitedId = intentExtras.getString("link")
            if(invitedId != null) {
                intent.removeExtra("link")

                val linkInDeepLink = Uri.parse(invitedId)
                // the challenge id follows the "?id=" marker of the deep link
                val idIndex = linkInDeepLink.toString().indexOf("?id=")
                viewModel.challengeModel.invitedChallenge = if (idIndex < 0) {
                    ""
                } else {
                    // For a link ending in ?id=abc123, adding 4 skips the four marker characters
                    // and yields abc123. Any text after the id stays part of the result. Without
                    // the marker, the id is empty.
                    linkInDeepLink.toString().substring(idIndex + 4)
                }

                val invitedChallengeId = viewModel.challengeModel.invitedChallenge
                // The model field is cleared right after its value is copied into a local
                // variable, so only this pass acts on it.
                viewModel.challengeModel.invitedChallenge = ""
                val challengeId = Single.just(invitedChallengeId!!).blockingGet()
                // An empty id skips the lookup. A successful read goes to InviteLinkConsumer and
                // an error goes to ProfileLoadErrorConsumer. The subscription is registered on the
                // view model.
                if (challengeId.isNotEmpty()) {
                    val disposable = viewModel.challengeModel
                        .readChallenge(challengeId)
                        .subscribe(InviteLinkConsumer(viewModel), ProfileLoadErrorConsumer(viewModel))
                    viewModel.addDisposable(disposable)
                }
            } else {
                // With no link extra, a non-null leaderboardId from onCreate clears the extras and
                // opens that leaderboard. Because the extras are now empty, later resumes take the
                // outer else branch. A null leaderboardId re-reads the current intent instead.
                if (invitedChallenge.leaderboardId == null) {
                    openLeaderboardFromIntent(intent)
                } else {
                    intent.replaceExtras(Bundle())
                    val intent = Intent(this, ChallengeLeaderboardActivity::class.java)
                    invitedChallenge.writeToIntent(intent)
                    startActivity(intent)
                }
            }
        } else {
            openLeaderboardFromIntent(intent)
        }

        // The sign-in state decides the navigation label and whether the profile image and name
        // are shown.
        if (viewModel.isAuthenticated) {
            findViewById<TextView>(R.id.nav_logout).text = getString(R.string.logout)
            findViewById<ImageView>(R.id.img_navigation_profile).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_navigation_name).visibility = View.VISIBLE
            // RefreshStateObserver receives this false value.
            viewModel.stopStepSyncLiveData.value = false

            val account = viewModel.authModel.resolveAccount()
            // A null account builds no chain, so no disposable is registered.
            val disposable = if (account == null) {
                null
            } else {
                // The setup calls run before synchronizeStepCount because andThen subscribes to the sync
                // only after this completes. If setup throws, the sync is skipped and the error
                // consumer gets the error.
                val setupCompletable = Completable.fromAction { viewModel.googleFitModel.prepare(account) }
                setupCompletable
                    .andThen(viewModel.googleFitModel.synchronizeStepCount(account))
                    .subscribe(LoggingOutConsumer(viewModel), SignOutErrorConsumer(viewModel))
            }
            if (disposable != null) {
                viewModel.addDisposable(disposable)
            }

        } else {
            findViewById<TextView>(R.id.nav_logout).text = getString(R.string.login)
            findViewById<ImageView>(R.id.img_navigation_profile).visibility = View.GONE
            findViewById<TextView>(R.id.txt_navigation_name).visibility = View.GONE
        }

        val isBottomSheetVisible = bottomSheetBehavior?.state == 4
        if (isBottomSheetVisible) {
            resetBottomSheetState()
        }
    }

    /**
     * Runs every sheet callback with offset 0f, then hides the tabs and the FAB. INVISIBLE keeps
     * the tabs' layout space, unlike GONE.
     */
    fun resetBottomSheetState() {
        for (callback in bottomSheetCallbacks) {
            callback(0f)
        }
        binding.toolbarInclude.challengeTabs.visibility = View.INVISIBLE
        binding.fab.hide()
    }

    /**
     * Starts the leaderboard for the given challenge. It then sets invitedChallengeLiveData to
     * null, so the same challenge is not delivered again as a new value; observers still receive
     * the null.
     */
    fun openChallengeLeaderboard(challenge: Challenge) {
        val intent = Intent(this@ChallengesActivity, ChallengeLeaderboardActivity::class.java)
        challenge.writeToIntent(intent)
        startActivity(intent)

        viewModel.invitedChallengeLiveData.value = null
    }

    fun onStatsClick(view: View) {
        showToast("Stats clicked")
    }

    /**
     * A pager whose page count is fixed at construction. getItem indexes challengeList and
     * rankingList by position, so both lists need at least pageCount entries, or an
     * IndexOutOfBoundsException is thrown.
     */
    class ChallengesPagerAdapter(
        fm: FragmentManager,
        val pageCount: Int,
        val profileName: String,
        val challengeList: ArrayList<Challenge>,
        val rankingList: ArrayList<Int>,
        val clickListener: (Boolean) -> Unit
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return pageCount
        }

        override fun getItem(pos: Int): Fragment {
            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // for that position yet. Each call builds a new ChallengeFragment from the list
            // entries at that position.
            return ChallengeFragment(
                profileName,
                challengeList[pos].challengeName,
                rankingList[pos],
                clickListener
            )
        }
    }
}
