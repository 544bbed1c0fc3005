/*
 * Binds one ParticipantInfo to a row of three text views: its display name, its formatted steps
 * and its formatted count. Each view is bold only when the participant is the current user.
 * setItem() sets bit 1 and requests a rebind, and executeBindings() clears the flags under the
 * lock and writes all three views whenever either bit is set. Nothing is observed, so
 * onFieldChange() always returns false.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.participant.ParticipantInfo;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

public class ChallengeOverviewBinding extends ChallengeItemBinding {
    /**
     * Only slot 4 is found by view id; slots 0 to 3 are found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 means the item changed, 2 means a full rebind. The initial -1 is replaced by
     * invalidateAll() in the constructor.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.view, 4);
    }

    public ChallengeOverviewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ChallengeOverviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange() can always return false.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[4]);
        this.clRoot.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(ParticipantInfo participantInfo) {
        // Bit 1 is ORed in, so a pending full-rebind bit 2 is kept.
        this.item = participantInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean isCurrentUser = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String displayName = null;
        String subtitle = null;
        String formatSteps = null;
        ParticipantInfo participantInfo = this.item;
        // A null item leaves the defaults in place, so the pass sets all three texts to null and
        // none bold.
        if ((dirtyFlags & 3) != 0 && participantInfo != null) {
            subtitle = participantInfo.formattedCount;
            displayName = participantInfo.displayName;
            isCurrentUser = participantInfo.isCurrentUser;
            // formatSteps() is called again on every pass that writes the views; its result is not
            // kept between passes.
            formatSteps = participantInfo.formatSteps();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, displayName);
            TextBindingAdapters.setBold(this.tvFirst, isCurrentUser);
            TextViewBindingAdapter.setText(this.tvSecond, formatSteps);
            TextBindingAdapters.setBold(this.tvSecond, isCurrentUser);
            TextViewBindingAdapter.setText(this.tvThird, subtitle);
            TextBindingAdapters.setBold(this.tvThird, isCurrentUser);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 alone still
            // passes the mask 3 test in executeBindings().
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
