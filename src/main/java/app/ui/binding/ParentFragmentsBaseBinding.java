/*
 * Declares the abstract base for the layout that hosts the challenge fragments. A LinearLayout, a
 * SwipeRefreshLayout and a BottomSheetCompatibleViewPager are held as final fields, with an
 * abstract setter for the MainViewModel. ChallengesActivityBinding holds one as an included layout
 * and passes its view model through that setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrorex.stepchallenge.customviews.BottomSheetCompatibleViewPager;

import app.challenge.overview.ui.MainViewModel;

public abstract class ParentFragmentsBaseBinding extends ViewDataBinding {
@NonNull
public final LinearLayout parentFragmentsLayout;
@NonNull
public final SwipeRefreshLayout swipeRefresh;
@NonNull
public final BottomSheetCompatibleViewPager viewPager;

 public ParentFragmentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout parentFragmentsLayout
, SwipeRefreshLayout swipeRefresh
, BottomSheetCompatibleViewPager viewPager
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentFragmentsLayout = parentFragmentsLayout;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
}

public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
