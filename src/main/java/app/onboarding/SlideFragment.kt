/*
 * Shows one onboarding slide by inflating fragment_custom_slide through data binding and filling
 * its header title, subtitle and icon from the constructor values.
 */
package app.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ChallengeHeaderBaseBinding
import androidx.databinding.DataBindingUtil
import com.obrorex.stepchallenge.R

class SlideFragment(private val slideTitle: String, private val slideDescription: String, private val slideBackground: Drawable?): Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: ChallengeHeaderBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_slide, container, false)
        binding.setHeaderTitle(slideTitle)
        binding.setHeaderSubtitle(slideDescription)
        binding.setIcon(slideBackground)

        return binding.root
    }
}
