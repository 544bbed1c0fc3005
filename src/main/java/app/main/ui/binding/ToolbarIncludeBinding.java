/*
 * Wraps the shared toolbar layout that the text screens include. It maps the root Toolbar into a
 * public field and binds no values, so a rebind pass only clears the dirty flag.
 */
package app.main.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.obrorex.stepchallenge.R;

/**
 * Binding of include_toolbar: the app toolbar of the text screens.
 */
public class ToolbarIncludeBinding extends androidx.databinding.ViewDataBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    public final Toolbar appToolbar;

    static {
    }

    public ToolbarIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the Toolbar itself is the root of this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewsWithIds));
    }

    private ToolbarIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed and onFieldChange has nothing
        // registered to report.
        super(bindingComponent, root, 0);
        this.appToolbar = (Toolbar) bindings[0];
        // The tag lets an including binding, or DataBindingUtil, find this binding from the
        // toolbar view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId == 0;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
