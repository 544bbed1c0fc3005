/*
 * Abstract binding for a screen with a view pager, a floating action button, a content layout and
 * two included bindings, one for tabs and one for the toolbar, plus a MainViewModel. The
 * constructor stores the views it is given and never assigns viewModel, so viewModel starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.challenge.overview.ui.MainViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ChallengePagerBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final ConstraintLayout contentLayout;
    public final ParentFragmentsBaseBinding tabsInclude;
    public final ChallengesMenuBaseBinding toolbarInclude;
    public MainViewModel viewModel;
    public final ViewPager viewPager;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public ChallengePagerBinding(Object bindingComponent, View root, int localFieldCount, ParentFragmentsBaseBinding tabsInclude, ChallengesMenuBaseBinding toolbarInclude, FloatingActionButton fab, ProgressBar progressBar, ConstraintLayout contentLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabsInclude = tabsInclude;
        this.toolbarInclude = toolbarInclude;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }
}
