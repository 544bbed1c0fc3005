/*
 * Binds the onboarding slide layout. Each setter stores its value in a field of the base class and
 * marks everything dirty. executeBindings later writes the icon, title and subtitle together. The
 * three guidelines only position the views; they are mapped by id and handed to the base class
 * with the root. No observable fields are registered, so the slide changes only through the
 * setters.
 */
package app.main.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obrorex.stepchallenge.R;

/**
 * Binding of fragment_custom_slide: an onboarding slide with picture, title and text.
 */
public class CustomSlideBinding extends app.ui.binding.ChallengeHeaderBaseBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    static {
        // The guidelines have no bound expression, so they are looked up by id into slots 4 to 6;
        // slots 0 to 3 hold the root and the three bound views.
        viewsWithIds.put(R.id.guideline_icon, 4);
        viewsWithIds.put(R.id.guideline_txt, 5);
        viewsWithIds.put(R.id.guideline_txt_upper, 6);
    }

    public CustomSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the icon, the title, the subtitle and three guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private CustomSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed; the guidelines and the root go to the
        // base class.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (ConstraintLayout) bindings[0]);
        this.iconView = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.subtitleView = (TextView) bindings[3];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setIcon(@Nullable Drawable value) {
        // Each setter invalidates everything, so setting the icon, title and subtitle in turn
        // requests three rebinds, which requestRebind merges while one is still pending.
        this.mIcon = value;
        invalidateAll();
    }

    @Override
    public void setHeaderTitle(@Nullable String value) {
        this.mHeaderTitle = value;
        invalidateAll();
    }

    @Override
    public void setHeaderSubtitle(@Nullable String value) {
        this.mHeaderSubtitle = value;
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
        // A null drawable clears the image. All three views are written on every pass, whatever
        // changed.
        iconView.setImageDrawable(mIcon);
        TextViewBindingAdapter.setText(titleView, mHeaderTitle);
        TextViewBindingAdapter.setText(subtitleView, mHeaderSubtitle);
    }
}
