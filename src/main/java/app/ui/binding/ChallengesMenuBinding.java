/*
 * Binds the challenges menu. The avatar and title come from the view model's profile LiveData, the
 * version text is fixed, and the view model is passed to the included navigation binding. Dirty
 * bits are 1 for a change in the included binding, 2 for the profile LiveData, 4 for a new view
 * model and 8 for a full invalidation. Each part of executeBindings tests its own mask. A profile
 * change rewrites only the avatar and title, and the version text is written only on a full
 * invalidation.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

import app.challenges.model.UserProfile;
import app.challenge.overview.ui.MainViewModel;

public class ChallengesMenuBinding extends ChallengesMenuBaseBinding {

    /**
     * Places the navigation layout at slot 4, inside the root in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    public ChallengesMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 avatar, 2 title, 3 version text, 4 navigation include, and 5 and
        // 6 the listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ChallengesMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the navigation include and 1 the profile LiveData.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (MenuNavigationBaseBinding) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TabLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.avatarImage.setTag(null);
        // Makes the navigation binding a child of this one, so its rebinds are scheduled through
        // this binding.
        setContainedBinding(this.menuInclude);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"activity_challenges_menu_navigation"}, new int[]{4}, new int[]{R.layout.activity_challenges_menu_navigation});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_version, 5);
        viewsWithIds.put(R.id.tablayout_challenges, 6);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.menuInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.menuInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuInclude((MenuNavigationBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelProfileLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuInclude(MenuNavigationBaseBinding MenuInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileLiveData(MutableLiveData ViewModelProfileLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.menuInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
            this.mViewModel = viewModel;
            synchronized(this) {
                    this.dirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelProfileLiveDataUserName;
        String viewModelProfileLiveDataUserProfilePictureUrl = null;
        MainViewModel viewModel = this.mViewModel;

        // 0xe is bits 2, 4 and 8: the profile changed, the view model changed, or everything
        // changed. Bit 1 alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData viewModelProfileLiveData = null;

            if (viewModel != null) {
                // read viewModel.profileLiveData
                viewModelProfileLiveData = viewModel.getProfileLiveData();
            }
            // Keeps local field 1 pointed at the current profile LiveData; null stops observing
            // the previous one.
            this.updateLiveDataRegistration(1, viewModelProfileLiveData);
            UserProfile viewModelProfileLiveDataValue = null;
            if (viewModelProfileLiveData != null) {
                // read viewModel.profileLiveData.getValue()
                viewModelProfileLiveDataValue = (UserProfile) viewModelProfileLiveData.getValue();
            }
            // With no profile, the name and picture URL stay null. Both are still passed to the
            // views below, which clears the title and hands a null URL to loadAvatar.
            if ((viewModelProfileLiveDataValue) != (null)) {
                // read viewModel.profileLiveData.getValue().name
                viewModelProfileLiveDataUserName = viewModelProfileLiveDataValue.name;
                // read viewModel.profileLiveData.getValue().profilePictureUrl
                viewModelProfileLiveDataUserProfilePictureUrl = viewModelProfileLiveDataValue.profilePictureUrl;
            } else {
                viewModelProfileLiveDataUserName = null;
            }
        } else {
            viewModelProfileLiveDataUserName = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ImageBindingAdapters.loadAvatar(this.avatarImage, viewModelProfileLiveDataUserProfilePictureUrl);
            TextViewBindingAdapter.setText(this.titleText, viewModelProfileLiveDataUserName);
        }
        // 0xc is bits 4 and 8, so a profile change alone does not send the view model to the
        // navigation include again.
        if ((dirtyFlags & 0xcL) != 0) {
                this.menuInclude.setViewModel(viewModel);
        }
        // The text is constant, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, "1.0.14");
        }
        // Runs the navigation include's pending bindings in the same pass, after it has received
        // the current view model.
        executeBindingsOn(this.menuInclude);
    }
}
