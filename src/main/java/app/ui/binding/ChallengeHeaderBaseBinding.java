/*
 * Declares the abstract header binding. It keeps the root ConstraintLayout and holds title,
 * subtitle and icon values, which subclasses set through the three abstract setters. The guideline
 * views passed to the constructor are not kept as fields.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ChallengeHeaderBaseBinding extends ViewDataBinding {
 public String mHeaderTitle;
 public String mHeaderSubtitle;
 public Drawable mIcon;
@NonNull
public final ConstraintLayout rootLayout;

 public ChallengeHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  Guideline guidelineIcon
,  Guideline guidelineTxt
,  Guideline guidelineTxtUpper
, ConstraintLayout rootLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
}

public abstract void setIcon(@Nullable Drawable value);
public abstract void setHeaderTitle(@Nullable String value);
public abstract void setHeaderSubtitle(@Nullable String value);

 public static final int defaultIndex = 0;
}
