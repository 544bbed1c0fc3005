/*
 * Shows the active and upcoming challenge lists from ActiveChallengesViewModel, each with its own
 * adapter whose selections open the leaderboard. The base class's hooks fill the lateinit binding
 * and view model, which onCreateView reads after super returns. Three streams
 * (overviewItemsLiveData, challengeJoinedLiveData, loadingLiveData) then go to observers that each
 * receive this fragment, giving them access to its public adapters and binding. onAttach casts the
 * host to ChallengesActivity and registers a callback that rotates the arrow icon as the bottom
 * sheet slides.
 */
package app.challenges.list.observers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseViewModel
import app.ui.binding.ChallengeSheetsBaseBinding
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ActiveChallengesFragment : BaseFragment() {

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this::viewModel.isInitialized) {
            // Reassigning overviewItems reruns its setter with the current value. The check skips
            // this when the hint arrives before createViewModel, where reading viewModel would
            // throw.
            viewModel.overviewItems = viewModel.overviewItems
        }
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_active_challenges, container, false)
    }

    override fun createBinding(rootView: View): ViewDataBinding {
        binding = DataBindingUtil.bind(rootView)!!
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }

    lateinit var viewModel: ActiveChallengesViewModel
    lateinit var binding: ChallengeSheetsBaseBinding
    lateinit var activeAdapter: ActiveChallengesAdapter
    lateinit var upcomingAdapter: UpcomingChallengesAdapter
    lateinit var activity: ChallengesActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as ChallengesActivity
        // Turns the arrow icon along with the bottom sheet's slide offset
        activity.bottomSheetCallbacks.add {
            // An offset of 0 gives -90 degrees, 0.5 gives -180 and 1 gives -270.
            binding.arrowIcon.rotation = -((it - 0.5).times(180).toFloat() + 180)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val activeList = binding.recyclerViewActive

        activeList.run {
            // Tells RecyclerView that item changes do not alter its own size, so it skips a full
            // re-layout of itself when they happen.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            activeAdapter = ActiveChallengesAdapter(ActiveLeaderboardOpener(this@ActiveChallengesFragment))
            adapter = activeAdapter
        }

        val upcomingList = binding.recyclerViewUpcoming

        upcomingList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            upcomingAdapter = UpcomingChallengesAdapter(UpcomingLeaderboardOpener(this@ActiveChallengesFragment))
            adapter = upcomingAdapter
        }


        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicates.
        viewModel.overviewItemsLiveData.observe(viewLifecycleOwner, ChallengeListObserver(this))
        viewModel.challengeJoinedLiveData.observe(viewLifecycleOwner, ActiveListVisibilityObserver(this))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, UpcomingListVisibilityObserver(this))

        return view
    }

}
