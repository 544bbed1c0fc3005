package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obrorex.stepchallenge.R;

/**
 * Static layout with one root view, no variables and nothing observed, so d() only clears the
 * flag.
 */
public class ChallengeStaticBinding extends BaseViewBinding {
    public long mDirtyFlags = -1;
    /**
     * This is index 0, the single slot, and it is the root view.
     */
    public final ConstraintLayout rootLayout;

    public ChallengeStaticBinding(DataBindingComponent bVar, View view) {
        this(bVar, view, mapBindings(bVar, view, 1, null, null));
    }

    private ChallengeStaticBinding(DataBindingComponent bVar, View view, Object[] bindings) {
        super(bVar, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            // Bit 1 is the only flag. It makes i() report pending work until d() runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
