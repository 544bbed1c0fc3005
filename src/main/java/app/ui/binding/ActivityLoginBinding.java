/*
 * Abstract base for the login screen binding. It holds the view references, which a concrete
 * subclass maps from the layout and passes in, and two bindable variables: mViewModel, and the
 * link handler in mClickableUrl. The abstract setters are where a subclass stores those variables
 * and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

/**
 * Base of activity_login: the login group, the Fit permission group and the privacy link.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button showPermissionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView fitPermissionText;
    @NonNull
    public final TextView permissionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView linkText;
    @Bindable
    public LinkHandler mClickableUrl;
    @Bindable
    public LoginViewModel mViewModel;

    /**
     * Same-typed views sit next to each other, four of them TextViews, so swapping two arguments
     * would compile and silently bind the wrong view.
     */
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, Button showPermissionButton,
                                ConstraintLayout contentLayout, Button loginButton, TextView fitPermissionText,
                                TextView permissionText, TextView titleText, TextView descriptionText, TextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.showPermissionButton = showPermissionButton;
        this.contentLayout = contentLayout;
        this.loginButton = loginButton;
        this.fitPermissionText = fitPermissionText;
        this.permissionText = permissionText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.linkText = linkText;
    }

    /**
     * Implementations store the view model for the next rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Implementations store the handler for the privacy link; null is allowed.
     */
    public abstract void setLinkHandler(@Nullable LinkHandler linkHandler);
}
