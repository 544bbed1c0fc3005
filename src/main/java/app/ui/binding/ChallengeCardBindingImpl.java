/*
 * Fills a participant card from a ParticipantInfo. setItem and invalidateAll mark dirty bits and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock, then
 * writes the avatar, background colour, name, step text, count and a relative last-update subtitle
 * into the views. The dirty bits are the only state the setters share with the binding pass, and
 * the lock keeps a change that arrives during a pass from being lost. No observable fields are
 * watched, so only setItem and invalidateAll trigger work.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.challenge.RelativeTime;
import ui.participant.ParticipantInfo;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;


public class ChallengeCardBindingImpl extends ChallengeCardBinding {
    /**
     * Maps the one view that is found by id to its slot, so mapBindings puts the steps label at
     * index 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_steps_label, 6);
    }

    /**
     * Dirty bits: 0x1 means the item changed and 0x2 means everything was invalidated. The field
     * starts with all bits set, but the constructor's invalidateAll replaces that with 0x2.
     */
    public long mDirtyFlags = -1L;


    public ChallengeCardBindingImpl(DataBindingComponent component, View view) {
        // Seven slots: 0 container, 1 icon, 2 title, 3 unit, 4 value, 5 subtitle, 6 steps label,
        // in the order they are passed on below.
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ChallengeCardBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, 0,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        // Clears the markers mapBindings used to find these views, so the tags no longer carry
        // binding information.
        this.ivIcon.setTag(null);
        this.clContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvUnit.setTag(null);
        this.tvSubtitle.setTag(null);
        // Lets a later lookup from the root view find this binding.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and resets the bits in one locked step, so a setItem arriving mid-pass sets them
        // again and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParticipantInfo uiItem = this.item;
        Integer titleId = null;
        String uiItemFormattedCount = null;
        String uiItemDisplayName = null;
        String uiItemProfilePictureUrl = null;
        String uiItemFormatSteps = null;
        int bgColor = 0;


        // Runs when the item changed or everything was invalidated. With a null item every text
        // stays null and the background is white, since isCurrentUser stays false.
        if ((dirtyFlags & 3L) != 0L) {
            boolean uiItemIsCurrentUser = false;
            if (uiItem != null) {
                uiItemFormattedCount = uiItem.formattedCount;
                uiItemIsCurrentUser = uiItem.isCurrentUser;
                uiItemDisplayName = uiItem.displayName;
                uiItemProfilePictureUrl = uiItem.profilePictureUrl;
                uiItemFormatSteps = uiItem.formatSteps();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (uiItemIsCurrentUser) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // The current user's card gets the lightGreyToLightBlack colour and every other card
            // gets white.
            if (uiItemIsCurrentUser) {
                bgColor = ViewDataBinding.getColorFromResource(clContainer, R.color.lightGreyToLightBlack);
            } else {
                bgColor = ViewDataBinding.getColorFromResource(clContainer, R.color.white);
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            ImageBindingAdapters.loadAvatar(this.ivIcon, uiItemProfilePictureUrl);
            this.clContainer.setBackground(new ColorDrawable(bgColor));
            TextViewBindingAdapter.setText(this.tvTitle, uiItemDisplayName);
            TextViewBindingAdapter.setText(this.tvValue, uiItemFormatSteps);
            TextViewBindingAdapter.setText(this.tvUnit, uiItemFormattedCount);
            TextView subtitle = this.tvSubtitle;
            // The subtitle is written only when a last update exists; otherwise it keeps whatever
            // text it had before.
            if (subtitle != null && uiItem != null && uiItem.lastUpdate != null) {
                Context context = subtitle.getContext();

                RelativeTime lastUpdate = uiItem.lastUpdate;

                if (lastUpdate != null) {
                    // Chooses between singular and plural strings: amount 1 with HOURS gives
                    // R.string.hour, and amount 3 gives R.string.hours. NOW uses R.string.now
                    // whatever the amount.
                    boolean isSingular = lastUpdate.amount == 1L;
                    if (lastUpdate.unit == null) {
                        titleId = 0;
                    } else {
                        switch (lastUpdate.unit) {
                            case MINUTES:
                                titleId = isSingular ? R.string.minute : R.string.minutes;
                                break;
                            case HOURS:
                                titleId = isSingular ? R.string.hour : R.string.hours;
                                break;
                            case DAYS:
                                titleId = isSingular ? R.string.day : R.string.days;
                                break;
                            case MONTHS:
                                titleId = isSingular ? R.string.month : R.string.months;
                                break;
                            case NOW:
                                titleId = R.string.now;
                                break;
                            default:
                                titleId = 0;
                                break;
                        }
                    }
                }
                // A null unit or any unit not listed above yields 0, which leaves the subtitle
                // unchanged.
                if (titleId != null && titleId != 0) {
                    int titleRes = titleId;
                    String textFormat = "%s";
                    Object[] formatArgs = new Object[1];
                    // The amount is passed as a format argument so the string resource can place
                    // the number; the outer "%s" format leaves that text as it is.
                    formatArgs[0] = context.getString(titleRes, uiItem.lastUpdate.amount);
                    String textValue = String.format(textFormat, formatArgs);
                    subtitle.setText(textValue);
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is still set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 already covers every bound value; requestRebind
            // then schedules executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(ParticipantInfo participantInfo) {
        // The field is written before the bit is set, so the next pass reads the new participant.
        this.item = participantInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that item changed before the rebind is queued.
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never
        // anything to react to.
        return false;
    }
}
