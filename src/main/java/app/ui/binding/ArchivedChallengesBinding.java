/*
 * Binds the archived-challenges sheet. It observes the view model's overview-item LiveData and,
 * from the list size, sets the header text and the count text and chooses whether the list or the
 * empty text is shown. Dirty bits are 1 for a LiveData change, 2 for a new view model and 4 for a
 * full invalidation. Any of them (mask 0x7) makes executeBindings recompute all four views.
 * updateLiveDataRegistration keeps local field 0 pointed at the current LiveData, so a later value
 * change comes back through onFieldChange and sets bit 1.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.customviews.CorneredConstraintLayout;

import app.challenges.history.observers.ArchivedChallengesViewModel;

import java.util.List;

public class ArchivedChallengesBinding extends ChallengeListBaseBinding {

    /**
     * Maps the two ids that carry no bound data, the header container and the arrow, to slots 5
     * and 6; the data-bound views sit in slots 0 to 4.
     */
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ArchivedChallengesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 count text, 2 sheet header, 3 list, 4 empty text, 5 header
        // container, 6 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ArchivedChallengesBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field: the overview-item LiveData, observed at index 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (CorneredConstraintLayout) bindings[5]);
        // Replaced by bit 4 in invalidateAll below.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.archivedList.setTag(null);
        this.sheetHeader.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.upcoming_sheet_header, 5);
        viewsWithIds.put(R.id.arrow_archived_bottomsheet, 6);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that executeBindings registers.
                return onChangeViewModelOverviewItemsLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOverviewItemsLiveData(MutableLiveData ViewModelOverviewItemsLiveData, int fieldId) {
        // Field id 0 is a change of the LiveData's whole value; any other id is ignored and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ArchivedChallengesViewModel viewModel) {
            this.mViewModel = viewModel;
            synchronized(this) {
                    this.dirtyFlags |= 2L;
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
        ArchivedChallengesViewModel viewModel = this.mViewModel;
        List viewModelOverviewItemsLiveDataValue = null;
        String viewModelOverviewItemsLiveDataSizeEq1SheetHeaderText = null;
        int archivedListVisibility = 0;
        int emptyTextVisibility;
        String viewModelOverviewItemsLiveDataSize1JavaLangString;

        // Any of bits 1, 2 or 4 means the LiveData or the object holding it may have changed, so
        // everything below is recomputed from scratch.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelOverviewItemsLiveData = null;

            if (viewModel != null) {
                // read viewModel.overviewItemsLiveData
                viewModelOverviewItemsLiveData = viewModel.overviewItemsLiveData;
            }
            // This is called even with null, so a replaced or removed view model stops being
            // observed.
            this.updateLiveDataRegistration(0, viewModelOverviewItemsLiveData);

            if (viewModelOverviewItemsLiveData != null) {
                // read viewModel.overviewItemsLiveData.getValue()
                viewModelOverviewItemsLiveDataValue = (List) viewModelOverviewItemsLiveData.getValue();
            }

            // read viewModel.overviewItemsLiveData.getValue().size()
            int viewModelOverviewItemsLiveDataSize;
            // A null LiveData, or a LiveData whose value is null, counts as an empty list.
            if (viewModelOverviewItemsLiveDataValue != null) {
                viewModelOverviewItemsLiveDataSize = viewModelOverviewItemsLiveDataValue.size();
            } else {
                viewModelOverviewItemsLiveDataSize = 0;
            }
            // Example: three items give the plural header, count text "3", hidden empty text and a
            // visible list. Zero items give count "0", a visible empty text and a list set to
            // GONE. Exactly one item selects the singular header string.
            boolean viewModelOverviewItemsLiveDataSizeEq1 = viewModelOverviewItemsLiveDataSize == 1;
            // read String.valueOf(viewModel.overviewItemsLiveData.getValue().size())
            viewModelOverviewItemsLiveDataSize1JavaLangString = String.valueOf(viewModelOverviewItemsLiveDataSize);
            boolean viewModelOverviewItemsLiveDataEmpty = viewModelOverviewItemsLiveDataSize == 0;

            if (viewModelOverviewItemsLiveDataSizeEq1) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            if (viewModelOverviewItemsLiveDataEmpty) {
                dirtyFlags |= 0x10L | 0x100L;
            } else {
                dirtyFlags |= 0x8L | 0x80L;
            }

            // read size == 1 ? @string/challenge_finished : @string/challenges_finished
            viewModelOverviewItemsLiveDataSizeEq1SheetHeaderText = this.sheetHeader.getResources().getString(viewModelOverviewItemsLiveDataSizeEq1 ? R.string.challenge_finished : R.string.challenges_finished);
            emptyTextVisibility = viewModelOverviewItemsLiveDataEmpty ? View.VISIBLE : View.GONE;
            // archivedListVisibility starts at 0, which is View.VISIBLE, so only the empty case
            // has to change it.
            if (viewModelOverviewItemsLiveDataEmpty) {
                archivedListVisibility = View.GONE;
            }
        } else {
            // Nothing is dirty, so these values are never applied; the block below is skipped
            // under the same mask.
            viewModelOverviewItemsLiveDataSize1JavaLangString = null;
            emptyTextVisibility = 0;
        }
        // This uses the same mask as above, so the views are written only when their values were
        // just computed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.archivedList.setVisibility(archivedListVisibility);
            TextViewBindingAdapter.setText(this.sheetHeader, viewModelOverviewItemsLiveDataSizeEq1SheetHeaderText);
            TextViewBindingAdapter.setText(this.countText, viewModelOverviewItemsLiveDataSize1JavaLangString);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }
}
