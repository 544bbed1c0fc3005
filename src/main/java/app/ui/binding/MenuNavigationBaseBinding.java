/*
 * Declares the abstract base for the menu navigation binding. Of the six views passed to the
 * constructor, only the LinearLayout container is kept as a field. Subclasses receive the
 * MainViewModel through the abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.challenge.overview.ui.MainViewModel;

public abstract class MenuNavigationBaseBinding extends ViewDataBinding {
@NonNull
public final LinearLayout menuContainer;

 public MenuNavigationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  TextView txtCurrentRank1
, LinearLayout menuContainer
,  TextView getMoreStepsText
,  TextView txtLogout1
,  TextView txtLoggingOut1
, TextView txtCurrentRank1Placeholder
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
}

public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
