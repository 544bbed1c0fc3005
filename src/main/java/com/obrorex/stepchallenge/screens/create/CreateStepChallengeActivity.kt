/*
 * Shows the challenge-creation screen by binding the Koin-provided CreateChallengeViewModel to the
 * layout, then styling the title and watching two of the view model's live data values.
 * createBinding and createViewModel fill the two lateinit fields, and onCreate reads both right
 * after super.onCreate returns, so they must already be set by then or the first access throws.
 */
package com.obrorex.stepchallenge.screens.create

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.setupToolbar
import app.ui.binding.ChallengeBindingBase
import app.challenges.create.observers.AnyDaysTextObserver
import app.challenges.create.observers.CreateChallengeStatusObserver
import app.challenges.create.observers.CreateChallengeViewModel
import com.obrorex.stepchallenge.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateStepChallengeActivity : BaseActivity() {

    lateinit var viewModel: CreateChallengeViewModel

    lateinit var binding: ChallengeBindingBase


    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_step_challenge)
        return binding

    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }


    override fun onBackPressed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = binding.toolbarBinding.whiteToolbar
        setupToolbar(toolbar)
        binding.titleText.typeface = ResourcesCompat.getFont(this, R.font.pt_sans_narrow)
        // Both observers get this activity and run only while it is started, so create-status and
        // duration changes react here.
        viewModel.createStatus.observe(this, CreateChallengeStatusObserver(this))
        viewModel.duration.observe(this, AnyDaysTextObserver(this))
    }
}
