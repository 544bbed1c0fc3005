/*
 * Binds the fragments host layout: it maps four views, observes nothing, and on a full
 * invalidation sets a 16dp page margin on the view pager. setViewModel stores nothing and marks
 * nothing dirty, so a view model passed in from the parent screen never starts any work here. The
 * only dirty bit used is 2, from invalidateAll.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.customviews.BottomSheetCompatibleViewPager;

import app.challenge.overview.ui.MainViewModel;

public class ParentFragmentsBinding extends ParentFragmentsBaseBinding {

    /**
     * Lists the layout and swipe-refresh ids for slots 2 and 3; the root and the view pager in
     * slots 0 and 1 are not listed.
     */
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final CoordinatorLayout rootLayout;

    public long dirtyFlags;

    public ParentFragmentsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ParentFragmentsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (BottomSheetCompatibleViewPager) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.parent_fragments_layout, 2);
        viewsWithIds.put(R.id.swiperefresh, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only after invalidateAll, because the margin depends on display density and not on
        // any data.
        if((dirtyFlags & 0x2L) != 0) {
            BottomSheetCompatibleViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                // 16dp margin between pages
                Context context = viewPager.getContext();
                // applyDimension converts dp to pixels: with a density of 2.0, the 16dp margin
                // becomes 32 pixels, and the int cast truncates any fraction.
                viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, context.getResources().getDisplayMetrics()));
            }
        }
    }
}
