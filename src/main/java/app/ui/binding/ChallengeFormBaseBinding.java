package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the challenge form. toolbar is a nested ToolbarBinding, so its close button and
 * title are reached through it.
 */
public abstract class ChallengeFormBaseBinding extends ViewDataBinding{
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public ProfileViewModel mViewModel;

    /**
     * The arguments are positional, so a subclass must pass each view in exactly this order.
     */
    public ChallengeFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ConstraintLayout buttonLayout, ConstraintLayout contentLayout
        , ConstraintLayout inputLayout, TextView stepInfoView, TextView entryInfoView, TextInputLayout textInputLayout
        , Guideline formGuideline, ImageView iconView, ImageView closeImage
        , ProgressBar loadingBar, ProgressBar progressBar, ConstraintLayout formLayout
        , TextView descriptionInfoView, TextView typeDurationInfoView, TextView nudgeTimeInfoView, ToolbarBinding toolbar
        , TextView descriptionView, TextView errorView, TextView hintView
        , TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.buttonLayout = buttonLayout;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
        this.errorView = errorView;
        this.formLayout = formLayout;
        this.hintView = hintView;
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.textInputLayout = textInputLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
    }
    /**
     * A subclass must accept the ProfileViewModel variable through this setter.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
}
