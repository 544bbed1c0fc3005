/*
 * Shows one string in a text view. setText stores the string and sets dirty bit 0x1, invalidateAll
 * sets bit 0x2, and either call schedules a rebind. executeBindings then takes and clears the bits
 * under the lock and copies the stored string into the view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

public class NameBindingImpl extends NameBinding {

    public long mDirtyFlags = -1L;
    public final LinearLayout llRoot;

    public NameBindingImpl(DataBindingComponent component, View rootView) {
        // Two slots: 0 is the root LinearLayout and 1 is the text view.
        this(component, rootView, mapBindings(component, rootView, 2, null, null));
    }

    private NameBindingImpl(DataBindingComponent component, View rootView, Object[] extraBindings) {

        super(component, rootView, 0, (TextView) extraBindings[1]);
        llRoot = (LinearLayout) extraBindings[0];
        llRoot.setTag(null);
        tvText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read after the bits are cleared, so a setText that races this pass marks
        // the bits again and triggers another pass with its value.
        String tmp = text;
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tvText, tmp);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, since a full rebind covers a text change too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
