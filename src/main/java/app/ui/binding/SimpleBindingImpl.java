/*
 * Binding for a layout with no bound data. It only locates the root ConstraintLayout, and each
 * pass does nothing beyond clearing the dirty bit.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obrorex.stepchallenge.R;

public class SimpleBindingImpl extends SimpleBinding {
    public long mDirtyFlags = -1L;
    public final ConstraintLayout clRoot;

    public SimpleBindingImpl(DataBindingComponent component, View rootView) {
        // One slot: the root ConstraintLayout at index 0.
        this(component, rootView, mapBindings(component, rootView, 1, null, null));
    }

    private SimpleBindingImpl(DataBindingComponent component, View rootView, Object[] extraBindings) {
        super(component, rootView,0);
        this.clRoot = (ConstraintLayout) extraBindings[0];
        this.clRoot.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass just clears the bit that invalidateAll set, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit used; it marks a pass as pending until executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
