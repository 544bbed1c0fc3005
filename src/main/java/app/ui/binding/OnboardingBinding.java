/*
 * Abstract holder for the onboarding layout's views; it exposes the next and skip buttons, the
 * slide indicator tabs and the view pager so the screen code can wire them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingBinding extends ViewDataBinding{
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final TabLayout slideIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments arrive in the order the subclass reads them from its view slots.
     */
    public OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button nextButton, Button skipButton, ImageView backgroundDoneView
        , ImageView backgroundSkipView, TabLayout slideIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.slideIndicator = slideIndicator;
        this.viewPager = viewPager;
    }
}
