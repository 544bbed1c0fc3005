/*
 * Abstract data binding base that holds the create-challenge screen's controls as final fields and
 * a bindable CreateChallengeViewModel. A concrete subclass passes every view to the constructor in
 * its fixed positional order and implements setViewModel. The tests use these fields directly:
 * they click duration30Button and createButton, step with the decrement and increment buttons, and
 * type the name into inputLayout's EditText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.challenges.create.observers.CreateChallengeViewModel;

/**
 * Base of activity_create_step_challenge: the name, start date and duration controls.
 */
public abstract class ChallengeBindingBase extends ViewDataBinding {
    @NonNull
    public final Button dateDecrementButton;
    @NonNull
    public final Button dateIncrementButton;
    @NonNull
    public final Button startDateButton;
    @NonNull
    public final Button createButton;
    @NonNull
    public final Button durationDecrementButton;
    @NonNull
    public final Button durationIncrementButton;
    @NonNull
    public final Button duration10Button;
    @NonNull
    public final Button duration30Button;
    @NonNull
    public final Button duration100Button;
    @NonNull
    public final Button hiddenButton;
    /**
     * A nested binding for the included toolbar layout, so the toolbar's title is set through that
     * binding's setTitle and not through a view held here.
     */
    @NonNull
    public final IncludeCreateChallengeToolbarBinding toolbarBinding;
    /**
     * The challenge name is typed into this layout's EditText; with it left empty, create shows a
     * toast and nothing is stored.
     */
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public CreateChallengeViewModel viewModel;

    /**
     * Arguments are matched only by position, so swapping two Buttons still compiles but wires the
     * wrong control. localFieldCount goes to ViewDataBinding as the number of observable fields
     * the binding tracks.
     */
    public ChallengeBindingBase(Object bindingComponent, View root, int localFieldCount,
                                Button dateDecrementButton, Button dateIncrementButton, Button startDateButton,
                                Button createButton, Button durationDecrementButton, Button durationIncrementButton,
                                Button duration10Button, Button duration30Button, Button duration100Button,
                                Button hiddenButton, IncludeCreateChallengeToolbarBinding toolbarBinding,
                                TextInputLayout inputLayout, ProgressBar progressBar, TextView titleText,
                                TextView startDateText, TextView durationText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.dateDecrementButton = dateDecrementButton;
        this.dateIncrementButton = dateIncrementButton;
        this.startDateButton = startDateButton;
        this.createButton = createButton;
        this.durationDecrementButton = durationDecrementButton;
        this.durationIncrementButton = durationIncrementButton;
        this.duration10Button = duration10Button;
        this.duration30Button = duration30Button;
        this.duration100Button = duration100Button;
        this.hiddenButton = hiddenButton;
        this.toolbarBinding = toolbarBinding;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.startDateText = startDateText;
        this.durationText = durationText;
        this.rootLayout = rootLayout;
    }

    /**
     * Every concrete binding must implement this, and it must accept null.
     */
    public abstract void setViewModel(@Nullable CreateChallengeViewModel viewModel);
}
