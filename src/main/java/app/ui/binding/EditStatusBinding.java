/*
 * Binds a toolbar layout to a title string and a profile view model, and observes the view model's
 * edit status LiveData so status changes trigger rebinds. Bits 0x1 (status value changed), 0x2
 * (title), 0x4 (view model) and 0x8 (everything) mark what is stale. executeBindings clears these
 * bits and refreshes only the affected views. The close button is hidden while the edit status is
 * EDIT_STATUS_ACTIVE and shown otherwise, and the title text follows the title variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.EditStatus;
import app.profile.ProfileViewModel;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

public class EditStatusBinding extends ToolbarBinding{

    /**
     * Slots 3 and 4 are filled by id lookup for the toolbar and the close icon, which carry no
     * bound expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public EditStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EditStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, which holds the edit status
        // LiveData.
        super(bindingComponent, root, 1
                , (Toolbar) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                );
        this.closeButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is part of both masks 0xd and 0xa, so a full pass rewrites both the close
            // button and the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects the title and id 11 the view model; other ids return false.
        if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the edit status LiveData registered in executeBindings; no other slot is
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditStatus((MutableLiveData<EditStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditStatus(MutableLiveData<EditStatus> ViewModelEditStatus, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        LiveData<EditStatus> viewModelEditStatus = null;
        EditStatus viewModelEditStatusGetValue = null;
        boolean viewModelEditStatusGetValueEDIT_STATUS_ACTIVE = false;
        int viewModelEditStatusGetValueEDIT_STATUS_ACTIVEViewGONEViewVISIBLE = 0;
        ProfileViewModel viewModel = mViewModel;

        // Mask 0xd covers a status change, a new view model or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.editStatus
                    viewModelEditStatus = viewModel.editStatus;
                }
                // Registers slot 0 again on each such pass, so the observer follows the current
                // view model's LiveData; with a null view model the registration is given null.
                updateLiveDataRegistration(0, viewModelEditStatus);


            if (viewModelEditStatus != null) {
                // read viewModel.editStatus.getValue()
                viewModelEditStatusGetValue = viewModelEditStatus.getValue();
            }


                // read viewModel.editStatus.getValue() == EditStatus.EDIT_STATUS_ACTIVE
                viewModelEditStatusGetValueEDIT_STATUS_ACTIVE = (viewModelEditStatusGetValue) == (EditStatus.EDIT_STATUS_ACTIVE);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelEditStatusGetValueEDIT_STATUS_ACTIVE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.editStatus.getValue() == EditStatus.EDIT_STATUS_ACTIVE ? View.GONE : View.VISIBLE
                viewModelEditStatusGetValueEDIT_STATUS_ACTIVEViewGONEViewVISIBLE = (viewModelEditStatusGetValueEDIT_STATUS_ACTIVE) ? (View.GONE) : (View.VISIBLE);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            this.closeButton.setVisibility(viewModelEditStatusGetValueEDIT_STATUS_ACTIVEViewGONEViewVISIBLE);
        }
        // Mask 0xa means the title changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
