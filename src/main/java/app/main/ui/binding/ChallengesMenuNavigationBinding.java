/*
 * Binds the menu navigation layout to a MainViewModel. setViewModel and invalidateAll set
 * dirtyFlags and request a rebind. executeBindings then clears the flag, observes the view model's
 * loggingOutStatusLiveData in local field 0, and swaps which of the two logout texts is visible. A
 * change in that LiveData goes through onFieldChange, which schedules the next rebind, so the
 * entries follow the status without further calls.
 */
package app.main.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.challenge.model.status.LoggingOutStatus;
import app.challenge.overview.ui.MainViewModel;
import com.obrorex.stepchallenge.R;

/**
 * Binding of activity_challenges_menu_navigation: the menu entries; logout shows "logging out" while the user is being logged out.
 */
public class ChallengesMenuNavigationBinding extends app.ui.binding.MenuNavigationBaseBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a rebind is pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final TextView logoutText;
    @NonNull
    private final TextView loggingOutText;
    @Nullable
    private MainViewModel viewModel;

    static {
    }

    public ChallengesMenuNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped from the layout; slots 1 to 6 are handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ChallengesMenuNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, index 0, which executeBindings fills
        // with the logging-out LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.logoutText = (TextView) bindings[4];
        this.loggingOutText = (TextView) bindings[5];
        // The tag lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is a single flag rather than one per field, so every rebind refreshes both
            // texts.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any change in the status LiveData asks for a
        // rebind.
        return localFieldId == 0;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        LiveData<LoggingOutStatus> status = viewModel == null ? null : viewModel.loggingOutStatusLiveData;
        // Registering null when there is no view model drops the earlier LiveData observer, so a
        // replaced view model stops driving the texts.
        updateLiveDataRegistration(0, status);
        // For example, with no view model, a null value, LOG_OUT_SUCCESS or LOG_OUT_ERROR,
        // loggingOut is false: logoutText shows and loggingOutText is gone. Only LOGGING_OUT swaps
        // the two.
        boolean loggingOut = status != null && status.getValue() == LoggingOutStatus.LOGGING_OUT;
        logoutText.setVisibility(loggingOut ? View.GONE : View.VISIBLE);
        loggingOutText.setVisibility(loggingOut ? View.VISIBLE : View.GONE);
    }
}
