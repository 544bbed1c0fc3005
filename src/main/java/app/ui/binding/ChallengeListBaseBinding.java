/*
 * Declares the abstract base for the archived-challenges list binding. The arrow, list, header,
 * count and empty-text views are exposed as final fields, and the ArchivedChallengesViewModel is
 * set through an abstract setter. Subclasses pass the views in constructor order; the header
 * arrives as the txtArchiveBottomsheetHeader argument and is stored as sheetHeader.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorex.stepchallenge.customviews.CorneredConstraintLayout;

import app.challenges.history.observers.ArchivedChallengesViewModel;

public abstract class ChallengeListBaseBinding extends ViewDataBinding {
@NonNull
public final ImageView arrowIcon;
@NonNull
public final RecyclerView archivedList;
@NonNull
public final TextView sheetHeader;
@NonNull
public final TextView countText;
@NonNull
public final TextView emptyText;
 /**
  * ArchivedChallengesBinding reads this in executeBindings; null leads to a size of 0 and so to
  * the empty state.
  */
 public ArchivedChallengesViewModel mViewModel;

 public ChallengeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  ImageView arrowIcon
, RecyclerView archivedList
, TextView txtArchiveBottomsheetHeader
, TextView countText
, TextView emptyText
,  CorneredConstraintLayout upcomingSheetHeader
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.archivedList = archivedList;
    this.sheetHeader = txtArchiveBottomsheetHeader;
    this.countText = countText;
    this.emptyText = emptyText;
}

public abstract void setViewModel(@Nullable ArchivedChallengesViewModel viewModel);
}
