/*
 * Fragment that shows a place banner for a challenge. onCreateView inflates the banner and puts a
 * click handler on the bottom layout. For places 1 to 3 it also sets a title built from
 * challengeName and profileName, a numbered icon and a tint colour. onResume then starts a
 * confetti stream over the banner, placed relative to the bottom layout's measured size.
 */
package app.ui.listeners

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.CelebrationBinding
import androidx.databinding.DataBindingUtil
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import com.obrorex.stepchallenge.R

/**
 * The constructor values are the only input. The two names fill the banner text in the order
 * challengeName, then profileName. listener is a public property, so code that holds the fragment
 * can reach it.
 */
class ChallengeFragment(private val profileName : String, private val challengeName : String,
                           private val place : Int, val listener: (Boolean) -> Unit) : Fragment()
{
    /**
     * lateinit because it is set in onCreateView and read in onResume, which the lifecycle runs
     * later; reading it before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : CelebrationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_banner_slide, container, false)

        // Only the bottom layout gets a click handler, and the handler receives the fragment
        // itself.
        binding.bottomLayout.setOnClickListener(ChallengeClickListener(this))

        // Only places 1, 2 and 3 set text, icon and tint; any other place keeps the layout's
        // defaults.
        when (place)
        {
            1 ->
            {
                // Falls back to empty text when the fragment has no context.
                binding.titleText.text = context?.let { it.getString(R.string.banner_description_first_place, *arrayOf(challengeName, profileName)) } ?: ""
                // The icon is set even without a context, because setImageResource uses the view's
                // own context.
                binding.icon.setImageResource(R.drawable.ic_number_1)
                // The two-argument getColorStateList needs API 23 (M); older versions use the
                // one-argument form.
                binding.topLayout.backgroundTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context?.resources?.getColorStateList(R.color.firstPlace, null)
                    else context?.resources?.getColorStateList(R.color.firstPlace)
            }
            2 ->
            {
                binding.titleText.text = context?.let { it.getString(R.string.banner_description_second_place, *arrayOf(challengeName, profileName)) } ?: ""
                // Unlike first and third place, second place turns both texts black.
                binding.titleText.setTextColor(Color.BLACK)
                binding.descriptionText.setTextColor(Color.BLACK)
                binding.icon.setImageResource(R.drawable.ic_number_2)
                // As in the other branches, a missing context makes this tint null, which clears
                // any tint on the layout instead of keeping it.
                binding.topLayout.backgroundTintList =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context?.resources?.getColorStateList(R.color.secondPlace, null)
                    else context?.resources?.getColorStateList(R.color.secondPlace)
            }
            3 ->
            {
                binding.titleText.text = context?.let { it.getString(R.string.banner_description_third_place, *arrayOf(challengeName, profileName)) } ?: ""
                binding.icon.setImageResource(R.drawable.ic_number_3)
                binding.topLayout.backgroundTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context?.resources?.getColorStateList(R.color.thirdPlace, null)
                    else context?.resources?.getColorStateList(R.color.thirdPlace)
            }
        }


        return binding.root
    }

    /**
     * Each resume builds and starts another particle system. streamFor emits 300 particles a
     * second for 20,000,000,000 ms, which is about 231 days, so in practice the stream lasts as
     * long as the view.
     */
    override fun onResume() {
        super.onResume()
        // Configure the confetti particle system: colours, all directions, 1 to 5 speed, 5 s
        // lifetime with fade out, 8 dp squares
        // Bounds are offsets from bottomLayout's size, which is 0 before layout. For example, a
        // width of 400 gives x bounds of 1400 and 450.
        binding.konfettiView.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED, Color.CYAN)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(5000L)
            .addShapes(Shape.Square, Shape.Square)
            .addSizes(Size(8))
            .setPosition(binding.bottomLayout.width + 1000f, binding.bottomLayout.width + 50f,
                binding.bottomLayout.height + 200f, binding.bottomLayout.height + 2000f)
            .streamFor(300, 20_000_000_000L)
    }
}
