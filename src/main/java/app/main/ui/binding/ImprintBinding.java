/*
 * Wraps the imprint layout: it maps its text, its button and an included toolbar into public
 * fields. Unlike the menu or slide bindings it has no setter, so it holds no values and its rebind
 * pass only clears the flag.
 */
package app.main.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obrorex.stepchallenge.R;

/**
 * Binding of activity_imprint: toolbar, the screen's text and its button.
 */
public class ImprintBinding extends androidx.databinding.ViewDataBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * One entry per slot; only the root carries an include.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(4);
    private long dirtyFlags = -1L;
    @NonNull
    public final ToolbarIncludeBinding toolbarImprint;
    @NonNull
    public final TextView imprintText;
    @NonNull
    public final Button actionButton;

    static {
        // Slot 3 receives the include_toolbar layout, which mapBindings turns into a
        // ToolbarIncludeBinding.
        includes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
    }

    public ImprintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    /**
     * The slot order is fixed by the layout: 1 is the text, 2 is the button, 3 is the included
     * toolbar.
     */
    private ImprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarImprint = (ToolbarIncludeBinding) bindings[3];
        this.imprintText = (TextView) bindings[1];
        this.actionButton = (Button) bindings[2];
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
            // Reports only this binding's flag, not the state of the included toolbar binding.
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
            // Nothing is bound, so the text and the button keep their values from the layout.
            dirtyFlags = 0;
        }
    }
}
