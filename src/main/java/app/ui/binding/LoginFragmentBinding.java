/*
 * Sets a login screen's visibilities from two LiveData states on a login view model, and turns the
 * HTML text of a link view into tappable spans that go to a link handler. The login state and the
 * fit permission state are observed in slots 0 and 1; a change sets bit 0x1 or 0x2. The setters
 * set 0x4 (link handler) and 0x8 (view model), and 0x10 means everything. executeBindings takes a
 * copy of the mask, recomputes the visibilities for whichever state is stale, and rebuilds the
 * link text when the handler changes. The login widgets show for LOGGED_OUT or LOGIN_FAILED, the
 * progress bar shows for CHECKING or LOGIN_REQUEST, and one of two containers shows depending on
 * whether fit permission failed.
 */
package app.ui.binding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.challenge.model.GoogleFitStatus;
import app.challenge.model.LoginStatus;
import app.login.LoginViewModel;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;

public class LoginFragmentBinding extends ActivityLoginBinding  {

    /**
     * Slots 9 and 10 are located by id; the other view slots come from mapBindings' scan of the
     * root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_fit_permission_required, 9);
        sViewsWithIds.put(R.id.btn_login_show_permission, 10);
    }
    // views
    @NonNull
    public final ProgressBar mboundView1;
    /**
     * Shown unless fit permission failed.
     */
    @NonNull
    public final ConstraintLayout mboundView2;
    /**
     * Shown only when fit permission failed, the reverse of mboundView2.
     */
    @NonNull
    public final ConstraintLayout mboundView8;

    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observed LiveData slots.
        super(bindingComponent, root, 2
                , (Button) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                );
        this.contentLayout.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.permissionText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.linkText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 appears in every mask used by executeBindings (0x19, 0x1a, 0x14), so a full
            // pass rewrites every bound view.
            mDirtyFlags = 0x10L;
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
        // Id 3 selects the link handler and id 11 the view model; other ids return false.
        if (3 == variableId) {
            setLinkHandler((LinkHandler) variable);
        }
        else if (11 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkHandler(@Nullable LinkHandler ClickableUrl) {
        this.mClickableUrl = ClickableUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickableUrl);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the login state and slot 1 the fit permission state, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginState((MutableLiveData<LoginStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelFitPermissionState((MutableLiveData<GoogleFitStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginState(MutableLiveData<LoginStatus> ViewModelLoginState, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFitPermissionState(MutableLiveData<GoogleFitStatus> ViewModelFitPermissionState, int fieldId) {
        // Follows the same rule as the login state, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so any change that arrives during this pass
        // raises a new bit and another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkHandler clickableUrl = mClickableUrl;
        LiveData<LoginStatus> viewModelLoginState = null;
        LoginStatus viewModelLoginStateGetValue = null;
        boolean viewModelLoginStateCHECKING = false;
        LoginViewModel viewModel = mViewModel;
        boolean viewModelLoginStateGetValueLOGGED_OUT = false;
        LiveData<GoogleFitStatus> viewModelFitPermissionState = null;
        GoogleFitStatus viewModelFitPermissionStateGetValue = null;
        boolean viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAIL = false;
        int viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewVISIBLEViewGONE = 0;
        int viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x1bL) != 0) {



                // Mask 0x19 means the login state changed, the view model is new, or everything
                // was invalidated.
                if ((dirtyFlags & 0x19L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.loginState
                            viewModelLoginState = viewModel.loginState;
                        }
                        // Follows the current view model's LiveData; a null view model registers
                        // null and leaves the value null.
                        updateLiveDataRegistration(0, viewModelLoginState);


                    if (viewModelLoginState != null) {
                        // read viewModel.loginState.getValue()
                        viewModelLoginStateGetValue = viewModelLoginState.getValue();
                    }


                        // read viewModel.loginState.getValue() == LoginStatus.CHECKING
                        viewModelLoginStateCHECKING = (viewModelLoginStateGetValue) == (LoginStatus.CHECKING);
                        // read viewModel.loginState.getValue() == LoginStatus.LOGGED_OUT
                        viewModelLoginStateGetValueLOGGED_OUT = (viewModelLoginStateGetValue) == (LoginStatus.LOGGED_OUT);
                    // Bit 0x200 records that the state is not CHECKING and bit 0x20 that it is not
                    // LOGGED_OUT; the blocks below read these bits to decide whether a second
                    // comparison is needed.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModelLoginStateCHECKING) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModelLoginStateGetValueLOGGED_OUT) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // Mask 0x1a means the fit permission changed, the view model is new, or everything
                // was invalidated.
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.fitPermissionState
                            viewModelFitPermissionState = viewModel.fitPermissionState;
                        }
                        updateLiveDataRegistration(1, viewModelFitPermissionState);


                    if (viewModelFitPermissionState != null) {
                        // read viewModel.fitPermissionState.getValue()
                        viewModelFitPermissionStateGetValue = viewModelFitPermissionState.getValue();
                    }


                        // read viewModel.fitPermissionState.getValue() == GoogleFitStatus.GOOGLE_FIT_PERMISSION_FAIL
                        viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAIL = (viewModelFitPermissionStateGetValue) == (GoogleFitStatus.GOOGLE_FIT_PERMISSION_FAIL);
                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAIL) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.fitPermissionState.getValue() == GoogleFitStatus.GOOGLE_FIT_PERMISSION_FAIL ? View.VISIBLE : View.GONE
                        viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewVISIBLEViewGONE = (viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAIL) ? (View.VISIBLE) : (View.GONE);
                        // read viewModel.fitPermissionState.getValue() == GoogleFitStatus.GOOGLE_FIT_PERMISSION_FAIL ? View.GONE : View.VISIBLE
                        viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewGONEViewVISIBLE = (viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAIL) ? (View.GONE) : (View.VISIBLE);
                }
        }

        boolean viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUEST = false;
        boolean viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILED = false;
        // Tests for LOGIN_REQUEST only when the state is not CHECKING, because CHECKING already
        // makes the progress bar visible.
        if ((dirtyFlags & 0x200L) != 0) {
            // read viewModel.loginState.getValue() == LoginStatus.LOGIN_REQUEST
                viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUEST = ((viewModelLoginStateGetValue) == (LoginStatus.LOGIN_REQUEST));
        }
        // Example: LOGIN_FAILED is not LOGGED_OUT, so bit 0x20 is set, and this comparison makes
        // the login widgets visible while the progress bar stays GONE.
        if ((dirtyFlags & 0x20L) != 0) {
            // read viewModel.loginState.getValue() == LoginStatus.LOGIN_FAILED
            viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILED = (viewModelLoginStateGetValue) == (LoginStatus.LOGIN_FAILED);
        }
        int viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE = 0;
        int viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUESTViewVISIBLEViewGONE = 0;
        // Folds in the first comparison: LOGGED_OUT or LOGIN_FAILED for the login widgets, and
        // CHECKING or LOGIN_REQUEST for the progress bar. A null view model makes both false and
        // hides both groups.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelLoginStateGetValueLOGGED_OUT) {
                    viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILED = true;
            }
            if (viewModelLoginStateCHECKING) {
                    viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUEST = true;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILED) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUEST) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read LOGGED_OUT || LOGIN_FAILED ? View.VISIBLE : View.GONE
                viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE = (viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILED) ? (View.VISIBLE) : (View.GONE);
                // read CHECKING || LOGIN_REQUEST ? View.VISIBLE : View.GONE
                viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUESTViewVISIBLEViewGONE = (viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUEST) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // The login button, permission text, title, description and link all share one
            // visibility value.
            this.loginButton.setVisibility(viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelLoginStateCHECKINGBooleanTrueLOGIN_REQUESTViewVISIBLEViewGONE);
            this.permissionText.setVisibility(viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE);
            this.descriptionText.setVisibility(viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE);
            this.linkText.setVisibility(viewModelLoginStateGetValueLOGGED_OUTBooleanTrueLOGIN_FAILEDViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView2.setVisibility(viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelFitPermissionStateGetValueGOOGLE_FIT_PERMISSION_FAILViewVISIBLEViewGONE);
        }
        // Mask 0x14 means the link handler changed or everything was invalidated; a login state
        // change alone does not rebuild the text.
        if ((dirtyFlags & 0x14L) != 0) {
            // replaces the URL spans of the HTML text with spans that call back into the clickable URL
            TextView text = this.linkText;
            // With no handler, the link text keeps whatever it already shows.
            if (text != null && clickableUrl != null) {
                // The value from getLinkColor is used as a string resource id, and that string is
                // parsed as HTML in legacy mode.
                String rawHtml = text.getContext().getString(clickableUrl.getLinkColor());
                Spanned spanned = HtmlCompat.fromHtml(rawHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                // getSpans returns an array, so removing spans inside the loop does not disturb
                // the iteration.
                URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    int spanStart = builder.getSpanStart(span);
                    int spanEnd = builder.getSpanEnd(span);
                    int spanFlags = builder.getSpanFlags(span);
                    // The replacement keeps the original span's start, end and flags and is given
                    // the handler and the original span; the original is removed afterwards, so
                    // only the replacement covers that range.
                    builder.setSpan(new LinkSpan(clickableUrl, span), spanStart, spanEnd, spanFlags);
                    builder.removeSpan(span);
                }
                text.setText(builder);
                // Without LinkMovementMethod, taps on the text would not reach the clickable
                // spans.
                text.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
