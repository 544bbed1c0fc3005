/*
 * The first-run onboarding screen. A version number kept in the default SharedPreferences decides
 * the path. When none is stored (or it is 0), slide fragments are built from OnboardingSlides and
 * shown in a ViewPager. Otherwise the user is sent straight to ChallengesActivity. The activity
 * listens to its own pager to swap the next button's image on the last slide. saveAppVersion
 * stores the installed version code, after which later launches skip the slides.
 */
package com.obrorex.stepchallenge.onboarding

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.obrorex.stepchallenge.R
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity
import app.onboarding.FinishOnboardingListener
import app.onboarding.NextPageListener
import app.onboarding.OnboardingSlides
import app.onboarding.SlideFragment
import app.onboarding.SlidesPagerAdapter
import app.ui.binding.OnboardingBinding

import androidx.databinding.DataBindingUtil
import java.util.LinkedList

class OnboardingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * This value acts as both the getInt fallback and the "not seen" marker, so a stored
         * version code of 0 also brings the slides back.
         */
        const val DEFAULT_VALUE = 0
    }

    private val versionKey = "APP_VERSION"
    lateinit var binding: OnboardingBinding
    lateinit var preferences: SharedPreferences
    lateinit var viewPager: ViewPager
    lateinit var viewPagerAdapter: SlidesPagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // 1- Retrieve preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        viewPager = binding.viewPager
        viewPagerAdapter = SlidesPagerAdapter(supportFragmentManager)
        viewPager.adapter = viewPagerAdapter
        binding.slideIndicator.setupWithViewPager(viewPager, true)
        // This registration is what makes onPageSelected swap the next button's image.
        viewPager.addOnPageChangeListener(this)
        window.setStatusBarColor(Color.BLACK)
        binding.nextButton.setOnClickListener(
            NextPageListener(this)
        )
        binding.skipButton.setOnClickListener(
            FinishOnboardingListener(this)
        )

        // Slides are shown only when no app version has been stored yet
        val lastVersion =
            if (preferences.contains(versionKey)) {
                preferences.getInt(
                    versionKey,
                    DEFAULT_VALUE
                )
            } else {
                DEFAULT_VALUE
            }
        if (lastVersion == DEFAULT_VALUE) {
            // Slides are collected first and then added to the adapter one by one in index order.
            val uiSlides = LinkedList<SlideFragment>()

            OnboardingSlides(
                this,
                false
            )
                .run {
                    // With a slideCount of zero or less, nothing is added and the pager stays
                    // empty.
                    if (slideCount > 0) {
                        // This reads indices 0 to slideCount - 1. For example, 3 slides give
                        // indices 0, 1 and 2, each becoming a SlideFragment built from the same
                        // index.
                        for (index in 0 until slideCount) {
                            uiSlides.add(
                                SlideFragment(
                                    getTitle(index),
                                    getDescription(index),
                                    getImage(index)
                                )
                            )
                        }
                    }
                }
            uiSlides.forEach {
                viewPagerAdapter.addSlide(
                    it
                )
            }
        } else {
            startActivity(
                Intent(
                    this,
                    ChallengesActivity::class.java
                )
            )
            // finish removes the onboarding screen, so going back from ChallengesActivity does not
            // return here.
            finish()
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        when (position) {
            // With 3 slides, only position 2 gets the done image. With an empty adapter, count - 1
            // is -1 and never matches.
            viewPagerAdapter.count - 1 ->
                binding.nextButton.setBackground(getDrawable(R.drawable.ic_onboarding_done))
            else ->
                binding.nextButton.setBackground(getDrawable(R.drawable.ic_onboarding_next))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * This reads the package's own version code and writes it under versionKey. Once a non-zero
     * value is stored, onCreate skips the slides.
     */
    fun saveAppVersion() {
        preferences.edit()
            .run {
                putInt(
                    versionKey,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From API 28 onward, longVersionCode is used. toInt keeps only its low 32
                        // bits, matching the int stored by putInt.
                        packageManager
                            .getPackageInfo(
                                packageName,
                                0
                            ).longVersionCode.toInt()
                    } else {
                        packageManager
                            .getPackageInfo(
                                packageName,
                                0
                            ).versionCode
                    }
                )
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                apply()
            }
    }
}
