/*
 * Drives a leaderboard screen from a LeaderboardViewModel by observing its leaving-state and
 * invitation-status LiveData. The list is shown only while the leaving state is SHOWING. The
 * progress bar shows while leaving, while an invitation link is being created or while an
 * invitation is pending. The challenge header is passed to the included toolbar. setViewModel()
 * and LiveData changes set dirty bits and request a rebind, and executeBindings() clears them
 * under the lock, derives each view value behind its own mask and runs the toolbar include last.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.leaderboard.InvitationStatus;
import app.challenge.leaderboard.LeaderboardViewModel;
import app.challenge.leaderboard.LeavingState;
import ui.participant.ParticipantRecord;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

public class ChallengeManageBinding extends BaseChallengeBinding {
    /**
     * Size 5 matches the slot count passed to mapBindings().
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Dirty bits: 1 is leaving state, 2 is invitation status, 4 is the toolbar include, 8 is
     * viewModel and 16 is a full rebind. Bits 32 and above are set only inside executeBindings().
     */
    public long mDirtyFlags = -1;

    static {
        // The toolbar layout is included inside the view at index 1 and fills binding slot 4. No
        // id lookups are passed to mapBindings(), so every other view is found by tag.
        sIncludes.setIncludes(1, new String[]{"include_toolbar_challenge_info"}, new int[]{4}, new int[]{R.layout.include_toolbar_challenge_info});
    }

    public ChallengeManageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, null));
    }

    private ChallengeManageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 matches ids 0–2 dispatched in onFieldChange().
        super(bindingComponent, view, 3, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (BaseBinding) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        ViewDataBinding toolbarBinding = this.toolbarInclude;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 16 and invalidates the toolbar include, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
        synchronized (this) {
            // Bit 8 is inside masks 27, 25 and 24 below, so a new view model refreshes the
            // progress bar, the list and the toolbar header.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        MutableLiveData<InvitationStatus> invitationStatusData = null;
        boolean showProgress = true;
        boolean isLeaving;
        int recyclerVisibility;
        ParticipantRecord participantRecord;
        // Mask 27 covers leaving state, invitation status, view model and full rebind, so only a
        // change with the toolbar include's bit 4 alone skips this block.
        long stateChanged = dirtyFlags & 27;
        if (stateChanged != 0) {
            LiveData leavingStateData;
            if (leaderboardViewModel != null) {
                leavingStateData = leaderboardViewModel.getLeavingState();
            } else {
                leavingStateData = null;
            }
            // Id 0 must match the leaving-state branch of onFieldChange().
            updateLiveDataRegistration(0, leavingStateData);
            LeavingState leavingState;
            if (leavingStateData != null) {
                leavingState = (LeavingState) leavingStateData.getValue();
            } else {
                leavingState = null;
            }
            // True only for LEAVING; a null view model or null LiveData gives a null state and so
            // false.
            isLeaving = leavingState == LeavingState.LEAVING;
            if (stateChanged != 0) {
                // Bit 2048 is set only when not leaving and gates the invitation-status read
                // below, so while leaving that status is not read in this pass.
                dirtyFlags = isLeaving ? dirtyFlags | 4096 : dirtyFlags | 2048;
            }
            // Mask 25 leaves out the invitation bit 2, so an invitation change alone does not
            // touch the list's visibility.
            long leavingChanged = dirtyFlags & 25;
            if (leavingChanged != 0) {
                boolean isShowing = leavingState == LeavingState.SHOWING;
                if (leavingChanged != 0) {
                    dirtyFlags = isShowing ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
                recyclerVisibility = isShowing ? View.VISIBLE : View.GONE;
            } else {
                recyclerVisibility = 0;
            }
            // The header is fetched only for a new view model or a full rebind (mask 24), and is
            // null without a view model.
            participantRecord = (dirtyFlags & 24) != 0 && leaderboardViewModel != null ? leaderboardViewModel.getChallengeInfoHeader() : null;
        } else {
            participantRecord = null;
            recyclerVisibility = 0;
            isLeaving = false;
        }
        InvitationStatus invitationStatus;
        boolean isBusy;
        if ((dirtyFlags & 2048) != 0) {
            if (leaderboardViewModel != null) {
                invitationStatusData = leaderboardViewModel.getInvitationStatus();
            } else {
                invitationStatusData = null;
            }
            // Registering under id 1 routes later changes of this LiveData to
            // onChangeViewModelInvitationStatus().
            updateLiveDataRegistration(1, invitationStatusData);
            invitationStatus = invitationStatusData != null ? (InvitationStatus) invitationStatusData.getValue() : null;
            isBusy = invitationStatus == InvitationStatus.INVITATION_LINK_CREATING;
        } else {
            invitationStatus = null;
            isBusy = false;
        }
        long busyChanged = dirtyFlags & 27;
        if (busyChanged != 0) {
            // Leaving forces busy, so bit 64 is set and the pending check below is skipped.
            if (isLeaving) {
                isBusy = true;
            }
            if (busyChanged != 0) {
                dirtyFlags = isBusy ? dirtyFlags | 64 : dirtyFlags | 32;
            }
        } else {
            isBusy = false;
        }
        boolean isPending;
        // Bit 32 means neither leaving nor creating a link; only then is the pending status
        // checked.
        if ((dirtyFlags & 32) != 0) {
            if (leaderboardViewModel != null) {
                invitationStatusData = leaderboardViewModel.getInvitationStatus();
            }
            LiveData data = invitationStatusData;
            updateLiveDataRegistration(1, data);
            isPending = (data != null ? (InvitationStatus) data.getValue() : invitationStatus) == InvitationStatus.INVITATION_PENDING;
        } else {
            isPending = false;
        }
        long progressChanged = dirtyFlags & 27;
        int progressVisibility;
        if (progressChanged != 0) {
            // Progress shows when busy, otherwise only when pending. For example, not leaving with
            // INVITATION_PENDING gives isBusy false, isPending true and a VISIBLE bar, while any
            // other status when not leaving gives GONE.
            if (!isBusy) {
                showProgress = isPending;
            }
            if (progressChanged != 0) {
                dirtyFlags = showProgress ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            progressVisibility = showProgress ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            // A null record is passed on when there is no view model.
            this.toolbarInclude.setChallenge(participantRecord);
        }
        if ((27 & dirtyFlags) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((25 & dirtyFlags) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // executeBindingsOn() is called on the toolbar include on every pass, whatever changed.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar include that is still waiting to bind also counts as pending for this binding.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 drops pending bits 1, 2, 4 and 8. Bit 16 passes every mask in
            // executeBindings(), so nothing is skipped.
            this.mDirtyFlags = 16;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two LiveData values and 2 is the toolbar include; each handler
        // counts only fieldId 0 as a change.
        if (localFieldId == 0) {
            return onChangeViewModelLeavingState((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelInvitationStatus((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeToolbarInclude((BaseBinding) object, fieldId);
    }

    private boolean onChangeViewModelLeavingState(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelInvitationStatus(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeToolbarInclude(BaseBinding baseBinding, int fieldId) {
        // Bit 4 is in none of the masks executeBindings() tests. It only keeps
        // hasPendingBindings() true until the next pass, which runs the include anyway.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar include gets the same owner as this binding.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
