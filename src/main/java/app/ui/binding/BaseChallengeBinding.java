/*
 * Abstract binding for a leaderboard screen. It holds top and bottom layouts, a list, a progress
 * bar, an included toolbar and a LeaderboardViewModel, and its constructor only stores the views
 * it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.leaderboard.LeaderboardViewModel;

public abstract class BaseChallengeBinding extends ViewDataBinding {
    public final ConstraintLayout bottomLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout topLayout;
    public final BaseBinding toolbarInclude;
    /**
     * Not final and never set by the constructor, so it starts null.
     * ChallengeManageBinding.setViewModel() assigns it before requesting a rebind, and
     * executeBindings() reads it from here.
     */
    public LeaderboardViewModel viewModel;

    public abstract void setViewModel(LeaderboardViewModel leaderboardViewModel);

    public BaseChallengeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, BaseBinding toolbarInclude, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.toolbarInclude = toolbarInclude;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
