package app.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ChallengeHeaderBaseBinding

class SlideFragment(private val slideTitle: String, private val slideDescription: String, private val slideBackground: Drawable?): Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        val binding: ChallengeHeaderBaseBinding = ChallengeHeaderBaseBinding.inflate(inflater, container, false)
        binding.title = slideTitle
        binding.description = slideDescription
        // A null background is passed to the binding as it is.
        binding.background = slideBackground

        return binding.root
    }
}
