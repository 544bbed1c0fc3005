/*
 * Binds a leaderboard screen's header views to two variables, an activity and a participant
 * record, and keeps a bitmask of what changed so each rebind pass only touches the affected views.
 * The setters store their variable, set its dirty bit and request a rebind. executeBindings later
 * takes a copy of the mask and clears it, works out texts, visibilities and click listeners, and
 * writes them to the views. The leave and share buttons forward clicks to the activity through two
 * reusable listener objects, while the name, user id and end-date label come from the record. The
 * share button is hidden once the challenge is finished or when no activity is set.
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

import app.challenge.ChallengeStatus;
import ui.participant.ParticipantRecord;
import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

public class ChallengeLeaderboardBinding extends BaseBinding  {

    /**
     * Maps the toolbar's view id to binding slot 6, so mapBindings can put that view, which has no
     * bound expression, into the array the private constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Reused across rebinds: it is created on the first pass that has a non-null activity, and
     * after that only its value field is pointed at the current activity.
     */
    @Nullable
    public ShareClickListener mActivityShareAndroidViewViewOnClickListener;
    @Nullable
    public LeaveClickListener mActivityOnLeaveClickAndroidViewViewOnClickListener;

    /**
     * mapBindings scans root and returns a 7-slot view array; slot 0 is the root layout and slots
     * 1 to 6 are the views cast in the private constructor.
     */
    public ChallengeLeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ChallengeLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed; all updates arrive through
        // the setters.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        // Clears the tag that was used to locate each bound view.
        this.leaveButton.setTag(null);
        this.shareButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.displayNameView.setTag(null);
        this.endsOnView.setTag(null);
        this.userIdView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass and replaces the all-ones initial value of mDirtyFlags
        // with the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means everything; every mask in executeBindings (0x5, 0x6, 0x7) contains it,
            // so all views get rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the mask, and true again after any setter
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 2 select the two variables; any other id returns false, so the caller knows
        // this layout does not accept it.
        if (5 == variableId) {
            setActivity((ChallengeLeaderboardActivity) variable);
        }
        else if (2 == variableId) {
            setChallenge((ParticipantRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ChallengeLeaderboardActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 drives the leave button's listener and visibility and the share button's
            // listener and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setChallenge(@Nullable ParticipantRecord Challenge) {
        this.mChallenge = Challenge;
        synchronized(this) {
            // Bit 0x2 drives the three text views and, through the finished check, the share
            // button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.challenge);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: neither variable is observed, so no field change can mark the binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeLeaderboardActivity activity = mActivity;
        ShareClickListener activityShareAndroidViewViewOnClickListener = null;
        ParticipantRecord challenge = mChallenge;
        boolean challengeDetailsEnded = false;
        java.lang.String challengeUserId = null;
        java.lang.String challengeDisplayName = null;
        LeaveClickListener activityOnLeaveClickAndroidViewViewOnClickListener = null;
        java.lang.String stringValueOfChallengeDetailsEndsOn = null;
        boolean activityJavaLangObjectNull = false;
        int activityJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean activityJavaLangObjectNullBooleanTrueChallengeDetailsEnded = false;
        int activityJavaLangObjectNullBooleanTrueChallengeDetailsEndedViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null activity both listener locals stay null, so the buttons below get their
            // click listeners removed.
            if ((dirtyFlags & 0x5L) != 0 && activity != null) {
                // read activity::onLeaveChallenge
                if (mActivityOnLeaveClickAndroidViewViewOnClickListener == null) {
                    mActivityOnLeaveClickAndroidViewViewOnClickListener = new LeaveClickListener();
                }
                // Points the shared listener at the current activity instead of allocating a new
                // one on each pass.
                mActivityOnLeaveClickAndroidViewViewOnClickListener.value = activity;
                activityOnLeaveClickAndroidViewViewOnClickListener = mActivityOnLeaveClickAndroidViewViewOnClickListener;
                // read activity::onShareClick
                if (mActivityShareAndroidViewViewOnClickListener == null) {
                    mActivityShareAndroidViewViewOnClickListener = new ShareClickListener();
                }
                mActivityShareAndroidViewViewOnClickListener.value = activity;
                activityShareAndroidViewViewOnClickListener = mActivityShareAndroidViewViewOnClickListener;
            }

                // read activity == null
                activityJavaLangObjectNull = (activity) == (null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (activityJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        // Bit 0x20 marks a non-null activity; it lets the block further down
                        // re-read the finished state when only the activity changed.
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (activityJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {

                    // read activity == null ? View.GONE : View.VISIBLE
                    activityJavaLangObjectNullViewGONEViewVISIBLE = activityJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null record leaves both strings null and the finished flag false, so the label
            // falls back to the ends-on wording.
            if (challenge != null) {
                // read challenge.userId
                challengeUserId = challenge.userId;
                // read challenge.details == ChallengeStatus.FINISHED
                challengeDetailsEnded = (challenge.details) == (ChallengeStatus.FINISHED);
                // read challenge.displayName
                challengeDisplayName = challenge.displayName;
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if(challengeDetailsEnded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Picks between the ended-on and ends-on wording; only this label text is set here,
            // not a date.
            if(challengeDetailsEnded) {
                    // read @string/challenge_ended_on
                    stringValueOfChallengeDetailsEndsOn = (endsOnView.getResources().getString(R.string.challenge_ended_on));
            }
            else {
                    // read @string/challenge_ends_on
                    stringValueOfChallengeDetailsEndsOn = (endsOnView.getResources().getString(R.string.challenge_ends_on));
            }
        }
        // Needed when only the activity changed (mask 0x1), because then the record block above is
        // skipped and the finished flag would stay false. Example: setActivity alone gives 0x1,
        // bit 0x20 is set at the null check, and a FINISHED record read here hides the share
        // button.
        if ((dirtyFlags & 0x20L) != 0) {
            if(challenge != null) {
                // read challenge.details == ChallengeStatus.FINISHED
                challengeDetailsEnded = (challenge.details) == (ChallengeStatus.FINISHED);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(challengeDetailsEnded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read activity == null ? true : challenge.details == ChallengeStatus.FINISHED
                activityJavaLangObjectNullBooleanTrueChallengeDetailsEnded = activityJavaLangObjectNull ? true : challengeDetailsEnded;
            if ((dirtyFlags & 0x7L) != 0) {
                if(activityJavaLangObjectNullBooleanTrueChallengeDetailsEnded) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                activityJavaLangObjectNullBooleanTrueChallengeDetailsEndedViewGONEViewVISIBLE = activityJavaLangObjectNullBooleanTrueChallengeDetailsEnded ? View.GONE : View.VISIBLE;
        }

        // Runs for activity changes or full invalidation; a null listener clears any earlier one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leaveButton.setOnClickListener(activityOnLeaveClickAndroidViewViewOnClickListener);
            this.leaveButton.setVisibility(activityJavaLangObjectNullViewGONEViewVISIBLE);
            this.shareButton.setOnClickListener(activityShareAndroidViewViewOnClickListener);
        }
        // Uses the widest mask because the share button's visibility depends on both the activity
        // and the record.
        if ((dirtyFlags & 0x7L) != 0) {

            this.shareButton.setVisibility(activityJavaLangObjectNullBooleanTrueChallengeDetailsEndedViewGONEViewVISIBLE);
        }
        // The text views are written only when the record changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.displayNameView, challengeDisplayName);
            TextViewBindingAdapter.setText(this.endsOnView, stringValueOfChallengeDetailsEndsOn);
            TextViewBindingAdapter.setText(this.userIdView, challengeUserId);
        }
    }

    // Listener Stub Implementations
    public static class LeaveClickListener implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached, and onClick dereferences it; the
         * listener is only attached while an activity is set.
         */
        public ChallengeLeaderboardActivity value;

        @Override
        public void onClick(View view) {
            value.onLeaveChallenge(view);
        }
    }

    /**
     * Same pattern as LeaveClickListener, but clicks go to onShareClick.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public ChallengeLeaderboardActivity value;

        @Override
        public void onClick(View view) {
            value.onShareClick(view);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
