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
    // The same views under the names the profile binding and screen use for them
    public final Button editStatusLayout;
    public final ConstraintLayout statsLayout;
    public final ConstraintLayout cardLayout;
    public final ImageView fitPermissionLayout;
    public final ImageView avatar;
    public final ProgressBar uploadProgress;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvEpic3;
    public final TextView tvEpic;
    public final TextView tvFinished;
    public final TextView tvStepsDaily;
    public final TextView tvStepsTotal;
    public final ConstraintLayout profileLayout;
    public final ImageView ivProfilepicture;
    public final ToolbarBinding toolbarLayout;
    public final TextInputLayout tilProfileName;
    public final TextInputLayout nameInputLayout;
    public final ConstraintLayout clScreenshot;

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
        this.editStatusLayout = actionButton;
        this.statsLayout = buttonLayout;
        this.cardLayout = inputLayout;
        this.fitPermissionLayout = iconView;
        this.avatar = closeImage;
        this.uploadProgress = progressBar;
        this.toolbarBinding = toolbar;
        this.tvEpic3 = descriptionView;
        this.tvEpic = errorView;
        this.tvFinished = hintView;
        this.tvStepsDaily = titleView;
        this.tvStepsTotal = subtitleView;
        this.profileLayout = buttonLayout;
        this.ivProfilepicture = closeImage;
        this.toolbarLayout = toolbar;
        this.tilProfileName = textInputLayout;
        this.nameInputLayout = textInputLayout;
        this.clScreenshot = contentLayout;
    }
    /**
     * A subclass must accept the ProfileViewModel variable through this setter.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
}
