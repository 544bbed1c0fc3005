package app.ui.listeners

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.CelebrationBinding
import com.obrorex.stepchallenge.R

class WinnerBannerFragment(private val profileName : String, private val challengeName : String,
                           private val place : Int, val listener: (Boolean) -> Unit) : Fragment()
{
    private lateinit var binding : CelebrationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = CelebrationBinding.inflate(inflater, container, false)

        binding.bottomLayout.setOnClickListener(ChallengeClickListener(this))

        // Only places 1, 2 and 3 set text, icon and tint; any other place keeps the layout's
        // defaults.
        when (place)
        {
            1 ->
            {
                // Falls back to empty text when the fragment has no context.
                binding.titleText.text = context?.let { it.getString(R.string.banner_description_first_place, *arrayOf(challengeName, profileName)) } ?: ""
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

    override fun l0() {
        super.l0()
        // Configure the confetti particle system
        val particleSystem = j.a.a.b(binding.konfettiView)
        particleSystem.d = intArrayOf(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED, Color.CYAN)
        val velocity = particleSystem.c
        velocity.c = 1f
        velocity.d = 5f
        // The angle range 0 to 359 degrees must be given in radians.
        velocity.a = Math.toRadians(0.0)
        velocity.b = Math.toRadians(359.0)
        val config = particleSystem.g
        config.a_4 = true
        config.b = 5000L
        particleSystem.f = arrayOf(j.a.a.e.c_2.c_3.b, j.a.a.e.c_2.c_3.b).filterIsInstance<j.a.a.e.c_2>().toTypedArray()
        particleSystem.e = arrayOf(j.a.a.e.d_2(8)).filterIsInstance<j.a.a.e.d_2>().toTypedArray()
        val location = particleSystem.b
        // Bounds are offsets from bottomLayout's size, which is 0 before layout. For example, a
        // width of 400 gives x bounds of 1400 and 450.
        location.a = binding.bottomLayout.width + 1000f
        location.b = binding.bottomLayout.width + 50f
        location.c = binding.bottomLayout.height + 200f
        location.d = binding.bottomLayout.height + 2000f
        val emitter = j.a.a.c.d_2()
        emitter.b = -1
        emitter.d = 20_000_000_000L
        emitter.f = 1f / 300
        particleSystem.i = j.a.a.c.c_2(location, particleSystem.c, particleSystem.h_4, particleSystem.e, particleSystem.f,
            particleSystem.d, particleSystem.g, emitter)

        // Attach the particle system to its view and redraw
        val konfettiView = particleSystem.j_3
        // Add the system before invalidate so the redraw includes it; any callback receives the
        // new list size.
        konfettiView.p_2.add(particleSystem)
        konfettiView.r?.a(konfettiView, particleSystem, konfettiView.p_2.size)
        konfettiView.invalidate()
    }
}
