/*
 * Binds the celebration overlay by locating its six views once and handing them to
 * CelebrationBinding. It has no variables, so every rebind only resets the single dirty flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obrorex.stepchallenge.R;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Celebration overlay with views found by id and nothing bound, so executeBindings() only clears
 * the dirty flag.
 */
public class KonfettiOverlayBinding extends CelebrationBinding {
    /**
     * Slots 1 to 5 are located by view id, and slot 0, the root, is the only view found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewKonfetti, 1);
        sViewsWithIds.put(R.id.cl_banner_background, 2);
        sViewsWithIds.put(R.id.iv_placement, 3);
        sViewsWithIds.put(R.id.tv_challenge_title, 4);
        sViewsWithIds.put(R.id.tv_challenge_description, 5);
    }

    public KonfettiOverlayBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five views listed by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private KonfettiOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (KonfettiView) bindings[1]);
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.bottomLayout.setTag(null);
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and requests the first pass.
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
            // Bit 1 is the only flag. It keeps hasPendingBindings() true until executeBindings() runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
