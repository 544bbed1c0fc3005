/*
 * Abstract base for toolbar layouts; it holds the toolbar, close button and title views plus a
 * bindable profile view model and title, and subclasses implement the setters. EditStatusBinding's
 * setters store into mViewModel and mTitle, mark their dirty bits and request a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class ToolbarBinding extends ViewDataBinding{
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleView;
    @Bindable
    public ProfileViewModel mViewModel;
    @Bindable
    public String mTitle;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar, ImageView closeButton, ImageView closeIcon, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
    public abstract void setTitle(@Nullable String Title);
}
