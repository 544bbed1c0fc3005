/*
 * Binds the profile screen to a ProfileViewModel. Four of its LiveData values and an included
 * toolbar binding are watched through five local field slots, and each change sets one dirty bit.
 * executeBindings takes and clears the bits, picks the view groups that depend on them,
 * re-registers the LiveData it reads and formats profile statistics into text. It then writes
 * visibilities and text, and finally runs the toolbar's own bindings. The username field writes
 * back into the profile through an inverse listener. LiveData changes arrive only once a lifecycle
 * owner is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.challenges.model.UserProfile;
import app.profile.EditStatus;
import app.profile.ProfileViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Slot 1 of the 23-slot bindings array contains the include_toolbar_profile layout, whose
     * binding goes into slot 12.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[]{"include_toolbar_profile"}, new int[]{12}, new int[]{R.layout.include_toolbar_profile});
        // Views found by id go into slots 13 through 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saving_overlay, 13);
        sViewsWithIds.put(R.id.pb_saving_profile, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.cl_screenshot, 16);
        sViewsWithIds.put(R.id.et_username, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.steps_daily_title, 19);
        sViewsWithIds.put(R.id.daily_high_title, 20);
        sViewsWithIds.put(R.id.steps_total_title, 21);
        sViewsWithIds.put(R.id.days_in_challenge_title, 22);
    }

    /**
     * Dirty bits: 0x1 upload pending, 0x2 toolbar binding, 0x4 fit permission, 0x8 edit status,
     * 0x10 profile, 0x20 view model replaced, 0x40 full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x40.
     */
    public long mDirtyFlags = -1L;
    public final TextInputEditText etUsername;

    public ProfileBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 23, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Five local field slots: 0 hasPendingUpload, 1 toolbar binding, 2 hasFitPermission, 3
        // editStatus, 4 profileLiveData, matching the cases in onFieldChange.
        super(component, view, 5,
                (Button) bindings[3],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[20],
                (TextView) bindings[22],
                (TextInputLayout) bindings[17],
                (Guideline) bindings[18],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ProgressBar) bindings[14],
                (ProgressBar) bindings[5],
                (ConstraintLayout) bindings[13],
                (TextView) bindings[19],
                (TextView) bindings[21],
                (TextView) bindings[15],
                (ToolbarBinding) bindings[12],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[10]);
        this.editStatusLayout.setTag(null);
        this.profileLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.fitPermissionLayout.setTag(null);
        this.ivProfilepicture.setTag(null);
        this.etUsername = (TextInputEditText) bindings[6];
        this.etUsername.setTag(null);
        this.uploadProgress.setTag(null);
        // the included toolbar is contained in this binding
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.tvDailyHigh.setTag(null);
        this.tvDaysInChallenge.setTag(null);
        this.tvFinished.setTag(null);
        this.tvStepsDaily.setTag(null);
        this.tvStepsTotal.setTag(null);
        // Lets a later lookup from the root view find this binding; invalidateAll then queues the
        // first full pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers are the ones passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProfilePictureUploadPending((MutableLiveData) object, fieldId);
            case 1:
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
            case 2:
                return onChangeViewModelHasFitPermission((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelEditStatus((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelProfileLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfilePictureUploadPending(MutableLiveData object, int fieldId) {
        // Only a whole-object change (BR._all, which LiveData changes report) marks the bit.
        // Returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBinding object, int fieldId) {
        // Bit 0x2 is in none of the masks in executeBindings, so it only causes a pass that ends
        // with executeBindingsOn for the toolbar.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFitPermission(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditStatus(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileLiveData(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits atomically, so a LiveData change during the pass sets them
        // again and queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.mViewModel;
        int uploadProgressVisibility = 0;
        int fitPermissionVisibility = 0;
        int editStatusVisibility = 0;
        String stepsTotal = null;
        String stepsDaily = null;
        String profilePictureUrl = null;
        String finishedChallenges = null;
        String name = null;
        String dailyHighText = null;
        String daysInChallengeText = null;

        // 0x7d covers every bit except the toolbar's: upload, fit permission, edit status,
        // profile, view model and full invalidation.
        if ((dirtyFlags & 0x7dL) != 0L) {
            // 0x61 is set when the upload flag changed, the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<Boolean> viewModelHasPendingUpload = null;
                if (viewModel != null) {
                    viewModelHasPendingUpload = viewModel.hasPendingUpload;
                }
                // Observes the current view model's LiveData in slot 0 and drops any earlier one.
                // A missing value unboxes to false, so the progress bar is hidden.
                updateLiveDataRegistration(0, viewModelHasPendingUpload);
                boolean uploadPending = ViewDataBinding.safeUnbox(viewModelHasPendingUpload != null ? viewModelHasPendingUpload.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= uploadPending ? 0x400L : 0x200L;
                }
                uploadProgressVisibility = uploadPending ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Boolean> viewModelHasFitPermission = null;
                if (viewModel != null) {
                    viewModelHasFitPermission = viewModel.hasFitPermission;
                }
                updateLiveDataRegistration(2, viewModelHasFitPermission);
                boolean hasFitPermission = ViewDataBinding.safeUnbox(viewModelHasFitPermission != null ? viewModelHasFitPermission.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= hasFitPermission ? 0x100L : 0x80L;
                }
                // The visibility is inverted: the permission prompt shows when permission is
                // absent or unknown, since a null value unboxes to false.
                fitPermissionVisibility = hasFitPermission ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<EditStatus> viewModelEditStatus = null;
                if (viewModel != null) {
                    viewModelEditStatus = viewModel.editStatus;
                }
                updateLiveDataRegistration(3, viewModelEditStatus);
                // A null LiveData or a null value compares unequal to EDIT_STATUS_ACTIVE, so the
                // edit layout stays hidden.
                boolean editActive = (viewModelEditStatus != null ? viewModelEditStatus.getValue() : null) == EditStatus.EDIT_STATUS_ACTIVE;
                if ((dirtyFlags & 0x68L) != 0L) {
                    dirtyFlags |= editActive ? 0x1000L : 0x800L;
                }
                editStatusVisibility = editActive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<UserProfile> viewModelProfileLiveData = null;
                if (viewModel != null) {
                    viewModelProfileLiveData = viewModel.profileLiveData;
                }
                updateLiveDataRegistration(4, viewModelProfileLiveData);
                UserProfile profile = null;
                if (viewModelProfileLiveData != null) {
                    profile = viewModelProfileLiveData.getValue();
                }
                Long dailyHigh = null;
                Long daysInChallenge = null;
                // Without a profile every text below stays null except the two numbers, which
                // later become "0".
                if (profile != null) {
                    dailyHigh = profile.getDailyHigh();

                    // Formats with grouping, so 1234567 becomes "1,234,567" in an English locale.
                    // A missing or negative total, or any exception such as absent statistics,
                    // leaves "0".
                    stepsTotal = "0";
                    try {
                        if (profile.statistics.get("totalSteps") != null) {
                            Number number = profile.statistics.get("totalSteps");
                            if (!(number.doubleValue() < 0.0)) {
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                                stepsTotal = new DecimalFormat("###,###", symbols).format(number);
                            }
                        }
                    } catch (Exception e) {
                        // keeps "0"
                    }

                    // average steps per day since the steps were first recorded
                    stepsDaily = "0";
                    try {
                        if (profile.statistics.get("stepsInit") != null) {
                            // stepsInit is read as epoch milliseconds. The long division truncates
                            // to whole days, so less than a day gives 0, which is replaced by a
                            // divisor of 1. For 70000 steps over 7 days the average is 10000.0,
                            // which the pattern shows as "10,000" with no fraction digits.
                            long stepsInit = (Long) profile.statistics.get("stepsInit");
                            double daysSinceInit = (System.currentTimeMillis() - stepsInit) / 1000L / 60L / 60L / 24L;
                            double divisor = daysSinceInit == 0.0 ? 1.0 : daysSinceInit;
                            // A missing totalSteps throws here and is caught, which leaves "0". A
                            // start time in the future gives a negative average, which also leaves
                            // "0".
                            Number number = profile.statistics.get("totalSteps").intValue() / divisor;
                            if (!(number.doubleValue() < 0.0)) {
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                                stepsDaily = new DecimalFormat("###,###", symbols).format(number);
                            }
                        }
                    } catch (Exception e) {
                        // keeps "0"
                    }

                    profilePictureUrl = profile.profilePictureUrl;

                    // Formatted like the total; the grouped text is parsed back into a count for
                    // the plural string further down.
                    finishedChallenges = "0";
                    try {
                        if (profile.statistics.get("totalChallenges") != null) {
                            Number number = profile.statistics.get("totalChallenges");
                            if (!(number.doubleValue() < 0.0)) {
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                                finishedChallenges = new DecimalFormat("###,###", symbols).format(number);
                            }
                        }
                    } catch (Exception e) {
                        // keeps "0"
                    }

                    name = profile.name;

                    try {
                        // A missing entry, or a value that is not a Long, gives 0.
                        if (profile.statistics.get("daysInChallenge") == null) {
                            daysInChallenge = 0L;
                        } else {
                            daysInChallenge = ((Long) profile.statistics.get("daysInChallenge")).longValue();
                        }
                    } catch (Exception e) {
                        daysInChallenge = 0L;
                    }
                }
                // Null numbers, including those from a missing profile, are shown as "0".
                dailyHighText = Long.toString(dailyHigh == null ? 0L : dailyHigh.longValue());
                daysInChallengeText = Long.toString(daysInChallenge == null ? 0L : daysInChallenge.longValue());
            }
        }

        // Each view group is written only when its own source bit, the view-model bit or the
        // full-invalidation bit is set.
        if ((dirtyFlags & 0x68L) != 0L) {
            this.editStatusLayout.setVisibility(editStatusVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.fitPermissionLayout.setVisibility(fitPermissionVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ImageBindingAdapters.loadAvatar(this.ivProfilepicture, profilePictureUrl);
            TextViewBindingAdapter.setText(this.etUsername, name);
            TextViewBindingAdapter.setText(this.tvDailyHigh, dailyHighText);
            TextViewBindingAdapter.setText(this.tvDaysInChallenge, daysInChallengeText);
            TextView finishedView = this.tvFinished;
            int finishedCount;
            // With no profile the text is null, so the plural string is chosen for a count of 0;
            // "1,234" would give 1234.
            if (finishedChallenges == null) {
                finishedCount = 0;
            } else {
                // The text carries the locale's grouping separator, as in "1,000", which parseInt
                // does not take.
                finishedChallenges = finishedChallenges.replace(String.valueOf(new DecimalFormatSymbols(Locale.getDefault()).getGroupingSeparator()), "");
                finishedCount = Integer.parseInt(finishedChallenges);
            }
            // The count both selects the plural form and fills its placeholder.
            finishedView.setText(finishedView.getContext().getResources()
                    .getQuantityString(R.plurals.profile_finished_challenges, finishedCount, Integer.valueOf(finishedCount)));
            TextViewBindingAdapter.setText(this.tvStepsDaily, stepsDaily);
            TextViewBindingAdapter.setText(this.tvStepsTotal, stepsTotal);
        }
        // Only a full invalidation installs the username text watcher and sets the toolbar title.
        // These happen on the first pass and after each invalidateAll, not on every data change.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, nameChangedCallback);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.profile_edit));
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.uploadProgress.setVisibility(uploadProgressVisibility);
        }
        // The toolbar receives each new view model, and on a full invalidation it receives the
        // current one.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings inside this pass, so both layouts update together.
        executeBindingsOn(this.toolbarBinding);
    }

    // writes the edited user name back into the profile
    public InverseBindingListener nameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Changes the name on the current profile object in place without posting a new value,
            // so typing does not notify observers of profileLiveData. If there is no view model,
            // LiveData or profile, the text is dropped.
            String _s = etUsername.getText().toString();
            ProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<UserProfile> viewModelProfileLiveData = viewModel.profileLiveData;
                if (viewModelProfileLiveData != null) {
                    UserProfile viewModelProfileLiveDataValue = viewModelProfileLiveData.getValue();
                    if (viewModelProfileLiveDataValue != null) {
                        viewModelProfileLiveDataValue.name = _s;
                    }
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x40, which every mask in executeBindings includes, and invalidates the
                // toolbar so both layouts rebind fully.
                mDirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner for its own LiveData observations.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in every mask except the 0x40-only one, so a new view model re-registers
            // all four LiveData slots and is handed to the toolbar.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }
}
