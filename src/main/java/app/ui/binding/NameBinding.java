/*
 * Abstract binding that holds a string and the text view that shows it; a subclass's setText
 * stores the string and arranges for the view to display it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NameBinding extends ViewDataBinding {
    public String text;

    public final TextView tvText;
    public static final int layoutId = 0;

    public NameBinding(Object bindingComponent, View root, int localFieldCount, TextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setText(String text);
}
