/*
 * Binds the active-challenges sheet layout: it maps thirteen views into the fields of
 * ChallengeSheetsBaseBinding, attaches a click listener to the join button, and on a click starts
 * joining the view model's selected leaderboard. Pending work is kept as dirty bits guarded by the
 * binding's own monitor. Bit 1 marks a new view model and bit 2 a full invalidation. Only bit 2
 * makes executeBindings attach the join listener. The view model is read when the click happens,
 * so replacing it needs no rebind to take effect.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.customviews.CorneredConstraintLayout;

import app.challenges.model.LeaderboardChallenge;
import app.challenge.overview.ui.JoinGlobalChallengeConsumer;
import app.challenge.overview.ui.LoadErrorConsumer;
import app.challenges.list.observers.ActiveChallengesViewModel;
import app.ui.click.IndexedClickListener;

public class ActiveChallengesBinding extends ChallengeSheetsBaseBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; the root and the join
     * button in slots 0 and 1 are not listed here and are taken from the array directly in the
     * constructor.
     */
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View.OnClickListener joinClickListener;

    /**
     * Pending-work bits: 1 means the view model was replaced and 2 means a full invalidation; zero
     * means nothing is left to bind. The methods below read and write it inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public ActiveChallengesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: index 0 is the root layout, 1 the join button, and 2 to 12 the ids
        // listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewsWithIds));
    }

    private ActiveChallengesBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order: slot 9 (the header
        // container) is passed first and slot 2 (the empty text) last. A local field count of zero
        // means no observable is watched.
        super(bindingComponent, root, 0
                , (CorneredConstraintLayout) bindings[9]
                , (ImageView) bindings[10]
                , (Button) bindings[1]
                , (View) bindings[5]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[2]);
        // All bits are set until invalidateAll below replaces them with the full-invalidation bit
        // 2.
        this.dirtyFlags = -1L;
        this.joinButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener calls back onItemClick with id 1; it is created once here and attached in
        // executeBindings.
        this.joinClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_empty_active, 2);
        viewsWithIds.put(R.id.tv_upcoming_count, 3);
        viewsWithIds.put(R.id.tv_upcoming, 4);
        viewsWithIds.put(R.id.divider, 5);
        viewsWithIds.put(R.id.recyclerViewActive, 6);
        viewsWithIds.put(R.id.recyclerViewUpcoming, 7);
        viewsWithIds.put(R.id.globalChallengeProgress, 8);
        viewsWithIds.put(R.id.active_sheet_header, 9);
        viewsWithIds.put(R.id.arrow_active_bottomsheet, 10);
        viewsWithIds.put(R.id.txt_bottom_sheet_header, 11);
        viewsWithIds.put(R.id.txt_bottom_sheet_header_number, 12);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered because the local field count is 0, so a field change
        // never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActiveChallengesViewModel viewModel) {
            this.mViewModel = viewModel;
            synchronized(this) {
                    this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a new view model alone (bit 1) changes
        // nothing on screen.
        if((dirtyFlags & 0x2L) != 0) {
            this.joinButton.setOnClickListener(this.joinClickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        ActiveChallengesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectedLeaderboard
        LeaderboardChallenge viewModelSelectedLeaderboard = null;

        // The view model and its selected leaderboard are each read once into locals. A click with
        // either one null does nothing, and no loading state is posted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
                viewModelSelectedLeaderboard = viewModel.selectedLeaderboard;

            if ((viewModelSelectedLeaderboard) != (null)) {
                // Loading is posted before the repository read so it shows while the call runs.
                // The subscription is registered with the view model through addDisposable.
                // Success and failure each go to a consumer built around the same view model.
                viewModel.loadingLiveData.postValue(Boolean.TRUE);
                viewModel.addDisposable(viewModel.overviewModel.leaderboardRepository.read(viewModelSelectedLeaderboard.leaderboardId).subscribe(new JoinGlobalChallengeConsumer(viewModel), new LoadErrorConsumer(viewModel)));
            }
        }
    }
}
