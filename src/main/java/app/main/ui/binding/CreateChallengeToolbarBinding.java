/*
 * Binds the create-challenge toolbar layout: setTitle stores the title and schedules a rebind, and
 * executeBindings copies the title into the text view. No observable fields are registered, so the
 * view changes only through setTitle or invalidateAll.
 */
package app.main.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obrorex.stepchallenge.R;

/**
 * Binding of include_create_challenge_toolbar: shows the title it is given.
 */
public class CreateChallengeToolbarBinding extends app.ui.binding.IncludeCreateChallengeToolbarBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final TextView titleView;

    static {
    }

    public CreateChallengeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the toolbar root and slot 1 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private CreateChallengeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed; the base class keeps the toolbar.
        super(bindingComponent, root, 0, (Toolbar) bindings[0]);
        this.titleView = (TextView) bindings[1];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // mTitle is declared in the base class. Storing it alone would not update the view, so
        // invalidateAll schedules the rebind that copies it.
        this.mTitle = title;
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
        // A null title clears the text, and the adapter skips the write when the content has not
        // changed.
        TextViewBindingAdapter.setText(titleView, mTitle);
    }
}
