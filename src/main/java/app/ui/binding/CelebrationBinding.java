/*
 * Abstract binding for a celebration screen: top and bottom layouts, an icon, title and
 * description texts, and a confetti view. The constructor stores each view in its field, and
 * subclasses such as KonfettiOverlayBinding supply them from their mapped bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class CelebrationBinding extends ViewDataBinding {
    public static final int sIndex = 0;
    public final ConstraintLayout bottomLayout;
    public final ImageView icon;
    public final TextView titleText;
    public final KonfettiView konfettiView;
    public final TextView descriptionText;
    public final ConstraintLayout topLayout;

    /**
     * Parameter order differs from field order, so a subclass must pass each view in the position
     * named here.
     */
    public CelebrationBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ImageView icon, TextView titleText, TextView descriptionText, KonfettiView konfettiView) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.konfettiView = konfettiView;
    }
}
