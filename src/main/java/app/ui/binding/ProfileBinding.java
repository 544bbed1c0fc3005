/*
 * Abstract binding base for the profile screen: it keeps the views that a subclass passes as final
 * fields and a bindable ProfileViewModel. A concrete subclass calls the positional constructor and
 * implements setViewModel. Through the nested toolbarBinding, callers reach the toolbar's own
 * views. The profile name is edited through tilProfileName's EditText.
 */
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
 * Base binding for the profile screen. toolbarBinding is a nested ToolbarBinding, so its close button
 * and title are reached through it.
 */
public abstract class ProfileBinding extends ViewDataBinding{
    @NonNull
    public final Button editStatusLayout;
    @NonNull
    public final ConstraintLayout profileLayout;
    @NonNull
    public final ImageView ivProfilepicture;
    @NonNull
    public final ConstraintLayout clScreenshot;
    @NonNull
    public final TextView tvDailyHigh;
    @NonNull
    public final TextView tvDaysInChallenge;
    @NonNull
    public final ConstraintLayout savingOverlay;
    @NonNull
    public final TextView tvFinished;
    @NonNull
    public final ImageView fitPermissionLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ProgressBar uploadProgress;
    /**
     * This is a TextInputLayout, so the typed name is reached through getEditText, the same way
     * the create-screen test reads inputLayout.
     */
    @NonNull
    public final TextInputLayout tilProfileName;
    @NonNull
    public final TextView tvStepsDaily;
    @NonNull
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final TextView tvStepsTotal;
    @Bindable
    public ProfileViewModel mViewModel;

    /**
     * The arguments are positional, so a subclass must pass each view in exactly this order.
     */
    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button editStatusLayout, ConstraintLayout profileLayout, ConstraintLayout clScreenshot
        , ConstraintLayout cardLayout, TextView dailyHighTitle, TextView daysInChallengeTitle, TextInputLayout tilProfileName
        , Guideline guideline, ImageView fitPermissionLayout, ImageView ivProfilepicture
        , ProgressBar pbSavingProfile, ProgressBar uploadProgress, ConstraintLayout savingOverlay
        , TextView stepsDailyTitle, TextView stepsTotalTitle, TextView textView5, ToolbarBinding toolbarBinding
        , TextView tvDailyHigh, TextView tvDaysInChallenge, TextView tvFinished
        , TextView tvStepsDaily, TextView tvStepsTotal) {
        // Only fifteen of the twenty-two views passed are kept as fields, so only those can be
        // reached through the binding. The assignments below do not follow the parameter order.
        // That is harmless because each one sets a single final field exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.editStatusLayout = editStatusLayout;
        this.profileLayout = profileLayout;
        this.ivProfilepicture = ivProfilepicture;
        this.clScreenshot = clScreenshot;
        this.tvDailyHigh = tvDailyHigh;
        this.tvDaysInChallenge = tvDaysInChallenge;
        this.savingOverlay = savingOverlay;
        this.tvFinished = tvFinished;
        this.fitPermissionLayout = fitPermissionLayout;
        this.cardLayout = cardLayout;
        this.uploadProgress = uploadProgress;
        this.tilProfileName = tilProfileName;
        this.tvStepsDaily = tvStepsDaily;
        this.toolbarBinding = toolbarBinding;
        this.tvStepsTotal = tvStepsTotal;
    }
    /**
     * A subclass must accept the ProfileViewModel variable through this setter.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
}
