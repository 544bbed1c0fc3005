/*
 * Shows challenges from ArchivedChallengesViewModel in one vertical list, whose adapter opens the
 * leaderboard for a selected challenge. The base class's hooks fill the lateinit binding and view
 * model, and onCreateView reads both after super returns. onCreateView then feeds
 * overviewItemsLiveData to an observer that receives this fragment. onAttach casts the host to
 * ChallengesActivity, so any other host throws there, and registers a callback that rotates the
 * arrow icon as the bottom sheet slides.
 */
package app.challenges.history.observers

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
import app.ui.binding.ChallengeListBaseBinding
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ArchivedChallengesFragment : BaseFragment() {

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reassigning overviewItems to itself reruns its setter with the current value. The check
        // skips this when the hint arrives before createViewModel has set viewModel, where reading
        // it would throw.
        if (this::viewModel.isInitialized) {
            viewModel.overviewItems = viewModel.overviewItems
        }
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_archived_challenges, container, false)
    }

    override fun createBinding(rootView: View): ViewDataBinding {
        binding = DataBindingUtil.bind(rootView)!!
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }

    lateinit var viewModel: ArchivedChallengesViewModel
    lateinit var binding: ChallengeListBaseBinding
    lateinit var adapter: ArchivedChallengesAdapter
    lateinit var activity: ChallengesActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as ChallengesActivity
        // Turns the arrow icon along with the bottom sheet's slide offset
        activity.bottomSheetCallbacks.add {
            // An offset of 0 gives -90 degrees, 0.5 gives -180 and 1 gives -270, which is a half
            // turn across the range.
            binding.arrowIcon.rotation = -((it - 0.5).times(180).toFloat() + 180)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val archivedList = binding.archivedList

        archivedList.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = ArchivedChallengesAdapter(ArchivedLeaderboardOpener(this@ArchivedChallengesFragment))
                    .also { this@ArchivedChallengesFragment.adapter = it }
        }

        viewModel.overviewItemsLiveData.observe(this, ReversedChallengeListObserver(this))

        return view
    }

}
