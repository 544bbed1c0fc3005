/*
 * Binds the top-level challenges screen, which embeds a menu binding and a fragments binding as
 * included layouts. It observes the view model's logging-out status and switches between the
 * content container and the footer container. It passes the view model to both included bindings
 * and then runs their bindings. Dirty bits are 1 and 2 for changes in the included bindings, 4 for
 * the status LiveData, 8 for a new view model and 16 for a full invalidation. Lifecycle owner,
 * invalidation and pending checks are all passed on to the two includes so they stay in step with
 * this binding.
 */
package app.ui.binding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

import app.challenge.model.status.LoggingOutStatus;
import app.challenge.overview.ui.MainViewModel;

public class ChallengesActivityBinding extends ChallengePagerBinding {

    /**
     * Describes the layouts included inside slot 1: the menu layout lands in slot 3 and the
     * content layout in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout contentContainer;
    public final ConstraintLayout footerContainer;

    public long dirtyFlags;

    public ChallengesActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 the root content layout, 1 and 2 the two containers, 3 and 4 the included
        // bindings, and 5 to 7 the listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ChallengesActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 the menu include, 1 the fragments include and 2 the logging-out
        // status LiveData.
        super(bindingComponent, root, 3
                , (ParentFragmentsBaseBinding) bindings[4]
                , (ChallengesMenuBaseBinding) bindings[3]
                , (FloatingActionButton) bindings[6]
                , (ProgressBar) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ViewPager) bindings[5]);
        this.dirtyFlags = -1L;
        // Registers the included bindings as children, so their rebinds are scheduled through this
        // binding.
        setContainedBinding(this.tabsInclude);
        setContainedBinding(this.toolbarInclude);
        this.contentContainer = (ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.footerContainer = (ConstraintLayout) bindings[2];
        this.footerContainer.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"activity_challenges_menu", "activity_challenges_content"}, new int[]{3, 4}, new int[]{R.layout.activity_challenges_menu, R.layout.activity_challenges_content});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.vp_banner, 5);
        viewsWithIds.put(R.id.fab_create_challenge, 6);
        viewsWithIds.put(R.id.progress_logout, 7);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the check covers the whole tree.
        return this.toolbarInclude.hasPendingBindings()
                || this.tabsInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set here; the includes are invalidated separately so their own state
            // is rebuilt too.
            this.dirtyFlags = 16L;
        }
        this.toolbarInclude.invalidateAll();
        this.tabsInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((ChallengesMenuBaseBinding) object, fieldId);
            case 1 :
                return onChangeTabsInclude((ParentFragmentsBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLogoutStatusLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarInclude(ChallengesMenuBaseBinding ToolbarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabsInclude(ParentFragmentsBaseBinding TabsInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoutStatusLiveData(MutableLiveData ViewModelLogoutStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes need the same owner, or the LiveData they observe would not follow this
        // screen's lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.tabsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoggingOutStatus viewModelLogoutStatusLiveDataValue = null;
        boolean viewModelVisibilityState = false;
        boolean viewModelShowErrorDialog = false;
        int contentVisibility = 0;
        int footerVisibility = 0;
        MainViewModel viewModel = this.viewModel;

        // 0x1c is bits 4, 8 and 16: the status LiveData changed, the view model changed, or
        // everything changed.
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData viewModelLogoutStatusLiveData = null;

            if (viewModel != null) {
                // read viewModel.loggingOutStatusLiveData
                viewModelLogoutStatusLiveData = viewModel.getLoggingOutStatusLiveData();
            }
            // Points local field 2 at the current LiveData; passing null drops the old
            // observation.
            this.updateLiveDataRegistration(2, viewModelLogoutStatusLiveData);

            if (viewModelLogoutStatusLiveData != null) {
                // read viewModel.loggingOutStatusLiveData.getValue()
                viewModelLogoutStatusLiveDataValue = (LoggingOutStatus) viewModelLogoutStatusLiveData.getValue();
            }

            // A missing status (null LiveData, null value or no view model) forces the same result
            // as LOG_OUT_ERROR below.
            viewModelVisibilityState = viewModelLogoutStatusLiveDataValue == null;

            if(viewModelVisibilityState) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }

        // Bit 0x200 is set just above only when a status value exists, so the comparison runs only
        // in that case.
        if ((dirtyFlags & 0x200L) != 0) {
            // read viewModel.loggingOutStatusLiveData == LoggingOutStatus.LOG_OUT_ERROR
            viewModelShowErrorDialog = (viewModelLogoutStatusLiveDataValue) == (LoggingOutStatus.LOG_OUT_ERROR);
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Trace: a null status gives true, so contentContainer is VISIBLE and the footer is
            // GONE. LOG_OUT_ERROR also gives true. Any other status gives false, which hides the
            // content and shows the footer.
            viewModelShowErrorDialog = viewModelVisibilityState ? true : viewModelShowErrorDialog;
            if (viewModelShowErrorDialog) {
                dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                dirtyFlags |= 0x20L | 0x80L;
            }
            contentVisibility = viewModelShowErrorDialog ? View.VISIBLE : View.GONE;
            footerVisibility = viewModelShowErrorDialog ? View.GONE : View.VISIBLE;
        }
        // 0x18 is bits 8 and 16: a new view model or a full invalidation. A status change alone
        // does not send the view model again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tabsInclude.setViewModel(viewModel);
            this.toolbarInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.contentContainer.setVisibility(contentVisibility);
            this.footerContainer.setVisibility(footerVisibility);
        }
        // The children run after the view model has been passed to them, so they bind against the
        // new one in the same pass.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.tabsInclude);
    }

}
