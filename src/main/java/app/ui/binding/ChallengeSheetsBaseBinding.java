/*
 * Declares the abstract base for the active-challenges sheet binding. It holds the button,
 * divider, progress bar, both lists and the labels as final fields, and takes the
 * ActiveChallengesViewModel through an abstract setter. The header container argument comes first
 * but is not kept as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorex.stepchallenge.customviews.CorneredConstraintLayout;

import app.challenges.list.observers.ActiveChallengesViewModel;

public abstract class ChallengeSheetsBaseBinding extends ViewDataBinding {
@NonNull
public final ImageView arrowIcon;
@NonNull
public final Button joinButton;
@NonNull
public final View divider;
@NonNull
public final ProgressBar progressBar;
@NonNull
public final RecyclerView recyclerViewActive;
@NonNull
public final RecyclerView recyclerViewUpcoming;
@NonNull
public final TextView upcomingLabel;
@NonNull
public final TextView upcomingCount;
@NonNull
public final TextView activeLabel;
@NonNull
public final TextView activeCount;
@NonNull
public final TextView emptyView;
 /**
  * ActiveChallengesBinding reads this when the join button is clicked, not in executeBindings, so
  * it may change between binds.
  */
 public ActiveChallengesViewModel mViewModel;

 /**
  * Argument order must match the slot casts in ActiveChallengesBinding: for example,
  * tvUpcomingCount receives slot 3, activeCount slot 12 and emptyView slot 2.
  */
 public ChallengeSheetsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  CorneredConstraintLayout activeSheetHeader
, ImageView arrowIcon
, Button joinButton
, View divider
, ProgressBar progressBar
, RecyclerView recyclerViewActive
, RecyclerView recyclerViewUpcoming
, TextView upcomingLabel
, TextView tvUpcomingCount
, TextView activeLabel
, TextView activeCount
, TextView emptyView
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.joinButton = joinButton;
    this.divider = divider;
    this.progressBar = progressBar;
    this.recyclerViewActive = recyclerViewActive;
    this.recyclerViewUpcoming = recyclerViewUpcoming;
    this.upcomingLabel = upcomingLabel;
    this.upcomingCount = tvUpcomingCount;
    this.activeLabel = activeLabel;
    this.activeCount = activeCount;
    this.emptyView = emptyView;
}

public abstract void setViewModel(@Nullable ActiveChallengesViewModel viewModel);
}
