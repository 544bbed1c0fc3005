/*
 * Abstract binding base for the included toolbar layout: it keeps the Toolbar as a final field and
 * a bindable title that a concrete subclass sets through setTitle.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of include_create_challenge_toolbar: a white toolbar with a title.
 */
public abstract class IncludeCreateChallengeToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar whiteToolbar;
    /**
     * The constructor does not assign this field, so it starts null.
     */
    @Bindable
    public String mTitle;

    public IncludeCreateChallengeToolbarBinding(Object bindingComponent, View root, int localFieldCount, Toolbar whiteToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.whiteToolbar = whiteToolbar;
    }

    public abstract void setTitle(@Nullable String title);
}
