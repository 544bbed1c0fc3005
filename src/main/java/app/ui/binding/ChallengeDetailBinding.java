/*
 * Binds one ChallengeDetails to a card: a title, a label giving the time until start, the time
 * left or the time since end, and four included participant rows. Each row is shown or hidden by
 * whether its slot holds a participant. Setters mark dirty bits and request a rebind.
 * executeBindings() later reads and clears those bits under the lock, pushes values to the views,
 * then runs all four includes. A tap on the card root reaches the selection listener with the
 * challenge only when both a listener and details are set. A change inside an include only marks
 * that include's own bit, which keeps hasPendingBindings() true.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.click.IndexedClickListener;
import app.challenge.ChallengeSelectionListener;
import app.challenge.ChallengeStatus;
import app.challenge.RelativeTime;
import app.challenge.model.ChallengeDetails;
import ui.participant.ParticipantInfo;

import com.obrorex.stepchallenge.BR;
import com.obrorex.stepchallenge.R;


public class ChallengeDetailBinding extends ItemChallengeOverviewBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Size 11 must equal the slot count passed to mapBindings() in the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1, 2, 4 and 8 are the four includes, 16 is selectionListener, 32 is
     * challengeDetails and 64 is a full rebind. Bits 128 and above are set only inside executeBindings().
     */
    public long mDirtyFlags = -1;
    public final CardView cardView;
    public final View.OnClickListener onClickListener;

    static {
        // Index 3 is the view that hosts the four includes. They fill binding slots 5 to 8 and all
        // use the same participant layout, while slots 9 and 10 are looked up by view id rather
        // than by tag.
        sIncludes.setIncludes(3, new String[]{"challenge_overview_participant", "challenge_overview_participant", "challenge_overview_participant", "challenge_overview_participant"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.challenge_overview_participant, R.layout.challenge_overview_participant, R.layout.challenge_overview_participant, R.layout.challenge_overview_participant});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline_layout, 9);
        sViewsWithIds.put(R.id.view, 10);
    }

    public ChallengeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the view tree once and returns the eleven views and include bindings
        // that the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChallengeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four include ids, 0–3, dispatched in onFieldChange().
        super(bindingComponent, root, 4, (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1], (ChallengeItemBinding) bindings[5], (ChallengeItemBinding) bindings[6], (ChallengeItemBinding) bindings[7], (ChallengeItemBinding) bindings[8], (LinearLayout) bindings[3], (View) bindings[10]);
        // Tags used only to find views during mapBindings() are cleared once the views are held in
        // fields.
        this.tvLabel.setTag(null);
        this.tvValue.setTag(null);
        this.clRoot.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        if (this.includeFirst != null) {
            // The includes are null-checked here, but executeBindings(), hasPendingBindings(),
            // invalidateAll() and setLifecycleOwner() use all four unchecked, so each one must be
            // present.
            setContainedBinding(this.includeFirst);
        }
        if (this.includeSecond != null) {
            setContainedBinding(this.includeSecond);
        }
        if (this.includeThird != null) {
            setContainedBinding(this.includeThird);
        }
        if (this.includeFourth != null) {
            setContainedBinding(this.includeFourth);
        }
        this.llRoot.setTag(null);
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // One listener is built here, with this binding as its callback and 1 as its id, and
        // reused every time it is attached.
        this.onClickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit. It must come after the includes are
        // assigned, because invalidateAll() calls each of them.
        invalidateAll();
    }

    @Override
    public void setListener(ChallengeSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public void setViewModel(ChallengeDetails challengeDetails) {
        this.challengeDetails = challengeDetails;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ChallengeSelectionListener challengeSelectionListener = this.selectionListener;
        ChallengeDetails challengeDetails = this.challengeDetails;
        boolean hasDetails = false;
        boolean hasListener = challengeSelectionListener != null;
        if (challengeDetails != null) {
            hasDetails = true;
        }
        if (hasListener && hasDetails) {
            challengeSelectionListener.onChallengeSelected(challengeDetails.getChallenge());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Flags are copied and reset inside one lock, so a setter running during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengeDetails challengeDetails = this.challengeDetails;
        String title = null;
        ParticipantInfo firstParticipant = null;
        ParticipantInfo secondParticipant;
        ParticipantInfo thirdParticipant;
        ParticipantInfo fourthParticipant;
        int firstVisibility;
        int secondVisibility;
        int thirdVisibility;
        int fourthVisibility;
        // Nonzero when the details were replaced (32) or everything is being rebound (64).
        long detailsChanged = dirtyFlags & 96;
        if (detailsChanged != 0) {
            boolean hasFirst;
            boolean hasSecond;
            boolean hasThird;
            boolean hasFourth;
            if (challengeDetails != null) {
                secondParticipant = challengeDetails.getParticipant(1);
                hasFirst = challengeDetails.hasParticipant(0);
                thirdParticipant = challengeDetails.getParticipant(2);
                hasThird = challengeDetails.hasParticipant(2);
                hasFourth = challengeDetails.hasParticipant(3);
                fourthParticipant = challengeDetails.getParticipant(3);
                title = challengeDetails.challengeTitle;
                // A title that was never set is a Kotlin lateinit access, so this throws and the
                // whole pass fails for such details.
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("challengeTitle");
                    throw null;
                }
                hasSecond = challengeDetails.hasParticipant(1);
                firstParticipant = challengeDetails.getParticipant(0);
            } else {
                // With no details, every row is hidden and gets a null item, and the title below
                // stays null.
                secondParticipant = null;
                thirdParticipant = null;
                fourthParticipant = null;
                hasFirst = false;
                hasSecond = false;
                hasThird = false;
                hasFourth = false;
            }
            if (detailsChanged != 0) {
                dirtyFlags |= hasFirst ? 16384 : 8192;
            }
            if ((dirtyFlags & 96) != 0) {
                dirtyFlags |= hasThird ? 1024 : 512;
            }
            if ((dirtyFlags & 96) != 0) {
                dirtyFlags |= hasFourth ? 4096 : 2048;
            }
            if ((dirtyFlags & 96) != 0) {
                dirtyFlags |= hasSecond ? 256 : 128;
            }
            // Each row is VISIBLE when hasParticipant() reports its slot filled and GONE
            // otherwise. For example, if only slots 0 and 1 report a participant, rows three and
            // four are GONE.
            firstVisibility = hasFirst ? View.VISIBLE : View.GONE;
            secondVisibility = hasSecond ? View.VISIBLE : View.GONE;
            thirdVisibility = hasThird ? View.VISIBLE : View.GONE;
            fourthVisibility = hasFourth ? View.VISIBLE : View.GONE;
        } else {
            secondParticipant = null;
            thirdParticipant = null;
            fourthParticipant = null;
            // These defaults are never written to views, because the views are only written under
            // the same mask 96 test, which is false on this path.
            firstVisibility = 0;
            secondVisibility = 0;
            thirdVisibility = 0;
            fourthVisibility = 0;
        }
        if ((dirtyFlags & 96) != 0) {
            TextView textView = this.tvLabel;
            // The label is skipped without details or without a context, so it keeps its previous
            // text.
            if (textView != null && challengeDetails != null && textView.getContext() != null) {
                Context context = textView.getContext();
                Intrinsics.checkNotNullParameter(challengeDetails, "challengeOverviewItem");
                long time = challengeDetails.getEndDate().getInputDate().getTime();
                // A challenge counts as finished only once the current time is strictly past its
                // end date; an end time equal to now is still ACTIVE.
                ChallengeStatus status = System.currentTimeMillis() > time ? ChallengeStatus.FINISHED : ChallengeStatus.ACTIVE;
                RelativeTime relativeTime;
                RelativeTime.RelativeTimeUnit unit;
                int stringId;
                // Active challenges show the time until start or until end; the rest show the time since end.
                switch (status) {
                    case ACTIVE:
                        // Before the start date the label counts down to the start; from the start
                        // onward it counts down to the end.
                        if (System.currentTimeMillis() < challengeDetails.getStartDate().getInputDate().getTime()) {
                            relativeTime = challengeDetails.getStartDate();
                            unit = relativeTime.unit;
                            stringId = R.string.months_upcoming;
                            // Here and in the two branches below, the unit ordinal picks the
                            // string: 0 gives minutes, 1 hours and 2 days. Any other ordinal, or a
                            // null unit, keeps the months string.
                            if (unit != null) {
                                int ordinal = unit.ordinal();
                                if (ordinal == 0) {
                                    stringId = R.string.minutes_upcoming;
                                } else if (ordinal == 1) {
                                    stringId = R.string.hours_upcoming;
                                } else if (ordinal == 2) {
                                    stringId = R.string.days_upcoming;
                                }
                            }
                        } else {
                            relativeTime = challengeDetails.getEndDate();
                            unit = relativeTime.unit;
                            stringId = R.string.months_left;
                            if (unit != null) {
                                int ordinal = unit.ordinal();
                                if (ordinal == 0) {
                                    stringId = R.string.minutes_left;
                                } else if (ordinal == 1) {
                                    stringId = R.string.hours_left;
                                } else if (ordinal == 2) {
                                    stringId = R.string.days_left;
                                }
                            }
                        }
                        break;
                    default:
                        relativeTime = challengeDetails.getEndDate();
                        unit = relativeTime.unit;
                        stringId = R.string.months_finished;
                        if (unit != null) {
                            int ordinal = unit.ordinal();
                            if (ordinal == 0) {
                                stringId = R.string.minutes_finished;
                            } else if (ordinal == 1) {
                                stringId = R.string.hours_finished;
                            } else if (ordinal == 2) {
                                stringId = R.string.days_finished;
                            }
                        }
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The amount fills the string's format argument. For example, an active challenge
                // past its start whose end date has unit ordinal 2 and amount 3 renders days_left
                // with 3.
                textView.setText(context.getString(stringId, Long.valueOf(relativeTime.amount)));
            }
            // The title is written even when the label was skipped; it is null when there are no
            // details.
            TextViewBindingAdapter.setText(this.tvValue, title);
            this.includeFirst.getRoot().setVisibility(firstVisibility);
            this.includeFirst.setItem(firstParticipant);
            this.includeSecond.getRoot().setVisibility(secondVisibility);
            this.includeSecond.setItem(secondParticipant);
            this.includeThird.getRoot().setVisibility(thirdVisibility);
            this.includeThird.setItem(thirdParticipant);
            this.includeFourth.getRoot().setVisibility(fourthVisibility);
            this.includeFourth.setItem(fourthParticipant);
        }
        // The click listener is attached only when bit 64 is set, and only invalidateAll() sets that bit.
        if ((64 & dirtyFlags) != 0) {
            this.clRoot.setOnClickListener(this.onClickListener);
        }
        // executeBindingsOn() is called on all four includes on every pass, after their items are set.
        executeBindingsOn(this.includeFirst);
        executeBindingsOn(this.includeSecond);
        executeBindingsOn(this.includeThird);
        executeBindingsOn(this.includeFourth);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, and the includes are asked only when none are
        // set, so a pending change in any row also counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeFirst.hasPendingBindings() || this.includeSecond.hasPendingBindings() || this.includeThird.hasPendingBindings() || this.includeFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 drops pending bits 16 and 32. That is harmless, because 64 passes every
            // test that 32 would and bit 16 is never tested.
            this.mDirtyFlags = 64;
        }
        // Each include is invalidated too, so its next executeBindingsOn() pass rebinds it fully.
        this.includeFirst.invalidateAll();
        this.includeSecond.invalidateAll();
        this.includeThird.invalidateAll();
        this.includeFourth.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the includes in order; any other id is ignored and returns false.
        if (localFieldId == 0) {
            return onChangeFirst((ChallengeItemBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSecond((ChallengeItemBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeThird((ChallengeItemBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeFourth((ChallengeItemBinding) object, fieldId);
    }

    private boolean onChangeFirst(ChallengeItemBinding challengeItemBinding, int fieldId) {
        // Only fieldId 0 counts as a change. Its bit is not tested by executeBindings() but is
        // seen by hasPendingBindings().
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecond(ChallengeItemBinding challengeItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeThird(ChallengeItemBinding challengeItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFourth(ChallengeItemBinding challengeItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeFirst.setLifecycleOwner(lifecycleOwner);
        this.includeSecond.setLifecycleOwner(lifecycleOwner);
        this.includeThird.setLifecycleOwner(lifecycleOwner);
        this.includeFourth.setLifecycleOwner(lifecycleOwner);
    }
}
