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

import com.obrorex.stepchallenge.R;


/**
 * Card with a challenge title, a relative-time label and up to four participant rows. Each row is
 * an included challenge_overview_participant layout bound as ChallengeItemBinding.
 */
public class ChallengeDetailBinding extends ChallengeOverviewBinding2 implements IndexedClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1, 2, 4 and 8 are the four includes, 16 is selectionListener, 32 is
     * challengeDetails and 64 is a full rebind. Bits 128 and above are set only inside d().
     */
    public long mDirtyFlags = -1;
    public final CardView cardView;
    public final View.OnClickListener onClickListener;

    static {
        // Slot 3, the LinearLayout, hosts four copies of the same participant layout at indexes
        // 5–8. These must match the casts in the private constructor.
        sIncludes.setIncludes(3, new String[]{"challenge_overview_participant", "challenge_overview_participant", "challenge_overview_participant", "challenge_overview_participant"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.challenge_overview_participant, R.layout.challenge_overview_participant, R.layout.challenge_overview_participant, R.layout.challenge_overview_participant});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline_layout, 9);
        sViewsWithIds.put(R.id.view, 10);
    }

    public ChallengeDetailBinding(DataBindingComponent dVar, View view) {
        this(dVar, view, mapBindings(dVar, view, 11, sIncludes, sViewsWithIds));
    }

    private ChallengeDetailBinding(DataBindingComponent dVar, View view, Object[] bindings) {
        // The 4 matches the four include ids, 0–3, dispatched in o().
        super(dVar, view, 4, (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1], (ChallengeItemBinding) bindings[5], (ChallengeItemBinding) bindings[6], (ChallengeItemBinding) bindings[7], (ChallengeItemBinding) bindings[8], (LinearLayout) bindings[3], (View) bindings[10]);
        this.tvLabel.setTag(null);
        this.tvValue.setTag(null);
        this.clRoot.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        ViewDataBinding challengeItemBinding = this.includeFirst;
        if (challengeItemBinding != null) {
            // The includes are null-checked here, but d(), i(), k() and t() use all four
            // unchecked, so each one must be present.
            setContainedBinding(challengeItemBinding);
        }
        ViewDataBinding challengeItemBinding2 = this.includeSecond;
        if (challengeItemBinding2 != null) {
            setContainedBinding(challengeItemBinding2);
        }
        ViewDataBinding challengeItemBinding3 = this.includeThird;
        if (challengeItemBinding3 != null) {
            setContainedBinding(challengeItemBinding3);
        }
        ViewDataBinding challengeItemBinding4 = this.includeFourth;
        if (challengeItemBinding4 != null) {
            setContainedBinding(challengeItemBinding4);
        }
        this.llRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // One listener for the whole card. Index 1 is passed along, but onItemClick does not use
        // it.
        this.onClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setProfileModel(ChallengeSelectionListener selectionListener2) {
        this.selectionListener = selectionListener2;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setViewModel(ChallengeDetails challengeDetails2) {
        this.challengeDetails = challengeDetails2;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        ChallengeSelectionListener challengeSelectionListener = this.selectionListener;
        ChallengeDetails challengeDetails2 = this.challengeDetails;
        boolean z = false;
        boolean z2 = challengeSelectionListener != null;
        if (challengeDetails2 != null) {
            z = true;
        }
        if (z2 && z) {
            challengeSelectionListener.onChallengeSelected(challengeDetails2.getChallenge());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengeDetails challengeDetails2 = this.challengeDetails;
        String str = null;
        ParticipantInfo participantInfo = null;
        ParticipantInfo participantInfo2;
        ParticipantInfo participantInfo3;
        ParticipantInfo participantInfo4;
        int firstVisibility;
        int secondVisibility;
        int thirdVisibility;
        int fourthVisibility;
        // 96 = 32 | 64, meaning the details changed or a full rebind was requested.
        long j2 = j & 96;
        if (j2 != 0) {
            boolean hasFirst;
            boolean hasSecond;
            boolean hasThird;
            boolean hasFourth;
            // Slots are read by position 0–3. A slot without a participant gets visibility 8
            // (GONE) rather than 0 (VISIBLE). Example: if hasParticipant(2) is false,
            // thirdVisibility is 8.
            if (challengeDetails2 != null) {
                participantInfo2 = challengeDetails2.getParticipant(1);
                hasFirst = challengeDetails2.hasParticipant(0);
                participantInfo3 = challengeDetails2.getParticipant(2);
                hasThird = challengeDetails2.hasParticipant(2);
                hasFourth = challengeDetails2.hasParticipant(3);
                participantInfo4 = challengeDetails2.getParticipant(3);
                str = challengeDetails2.challengeTitle;
                // A null challengeTitle always ends this pass with an exception, at the latest
                // from throw null, before any view is updated.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("challengeTitle");
                    throw null;
                }
                hasSecond = challengeDetails2.hasParticipant(1);
                participantInfo = challengeDetails2.getParticipant(0);
            } else {
                participantInfo2 = null;
                participantInfo3 = null;
                participantInfo4 = null;
                hasFirst = false;
                hasSecond = false;
                hasThird = false;
                hasFourth = false;
            }
            if (j2 != 0) {
                j |= hasFirst ? 16384 : 8192;
            }
            if ((j & 96) != 0) {
                j |= hasThird ? 1024 : 512;
            }
            if ((j & 96) != 0) {
                j |= hasFourth ? 4096 : 2048;
            }
            if ((j & 96) != 0) {
                j |= hasSecond ? 256 : 128;
            }
            firstVisibility = hasFirst ? 0 : 8;
            secondVisibility = hasSecond ? 0 : 8;
            thirdVisibility = hasThird ? 0 : 8;
            fourthVisibility = hasFourth ? 0 : 8;
        } else {
            participantInfo2 = null;
            participantInfo3 = null;
            participantInfo4 = null;
            // These defaults are never applied, because the views are touched only under mask 96.
            firstVisibility = 0;
            secondVisibility = 0;
            thirdVisibility = 0;
            fourthVisibility = 0;
        }
        if ((j & 96) != 0) {
            TextView textView = this.tvLabel;
            if (textView != null && challengeDetails2 != null && textView.getContext() != null) {
                Context context = textView.getContext();
                Intrinsics.checkNotNullParameter(challengeDetails2, "challengeOverviewItem");
                long time = challengeDetails2.getEndDate().getInputDate().getTime();
                // The status becomes FINISHED only once now is strictly past the end time.
                // Example: end at 1000 ms and now at 1000 still reads ACTIVE.
                ChallengeStatus status = System.currentTimeMillis() > time ? ChallengeStatus.FINISHED : ChallengeStatus.ACTIVE;
                RelativeTime relativeTime;
                RelativeTime.RelativeTimeUnit unit;
                int i;
                // Active challenges show the time until start or until end; the rest show the time since end.
                switch (status) {
                    case ACTIVE:
                        // Before the start time the label counts toward the start, and afterwards
                        // toward the end.
                        if (System.currentTimeMillis() < challengeDetails2.getStartDate().getInputDate().getTime()) {
                            relativeTime = challengeDetails2.getStartDate();
                            unit = relativeTime.unit;
                            i = R.string.months_upcoming;
                            // Ordinals 0, 1 and 2 select the minutes, hours and days strings, so
                            // reordering RelativeTime.Unit changes the labels. A null unit or a
                            // higher ordinal keeps the months string.
                            if (unit != null) {
                                int ordinal = unit.ordinal();
                                if (ordinal == 0) {
                                    i = R.string.minutes_upcoming;
                                } else if (ordinal == 1) {
                                    i = R.string.hours_upcoming;
                                } else if (ordinal == 2) {
                                    i = R.string.days_upcoming;
                                }
                            }
                        } else {
                            relativeTime = challengeDetails2.getEndDate();
                            unit = relativeTime.unit;
                            i = R.string.months_left;
                            if (unit != null) {
                                int ordinal2 = unit.ordinal();
                                if (ordinal2 == 0) {
                                    i = R.string.minutes_left;
                                } else if (ordinal2 == 1) {
                                    i = R.string.hours_left;
                                } else if (ordinal2 == 2) {
                                    i = R.string.days_left;
                                }
                            }
                        }
                        break;
                    default:
                        relativeTime = challengeDetails2.getEndDate();
                        unit = relativeTime.unit;
                        i = R.string.months_finished;
                        if (unit != null) {
                            int ordinal3 = unit.ordinal();
                            if (ordinal3 == 0) {
                                i = R.string.minutes_finished;
                            } else if (ordinal3 == 1) {
                                i = R.string.hours_finished;
                            } else if (ordinal3 == 2) {
                                i = R.string.days_finished;
                            }
                        }
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // relativeTime.amount fills the chosen string resource.
                textView.setText(context.getString(i, Long.valueOf(relativeTime.amount)));
            }
            // Rows are always given their item, even when hidden, so a missing slot receives
            // whatever getParticipant returns for it.
            TextViewBindingAdapter.setText(this.tvValue, str);
            this.includeFirst.getRoot().setVisibility(firstVisibility);
            this.includeFirst.setItem(participantInfo);
            this.includeSecond.getRoot().setVisibility(secondVisibility);
            this.includeSecond.setItem(participantInfo2);
            this.includeThird.getRoot().setVisibility(thirdVisibility);
            this.includeThird.setItem(participantInfo3);
            this.includeFourth.getRoot().setVisibility(fourthVisibility);
            this.includeFourth.setItem(participantInfo4);
        }
        // The click listener is attached only when bit 64 is set, and only k() sets that bit.
        if ((64 & j) != 0) {
            this.clRoot.setOnClickListener(this.onClickListener);
        }
        // e() is called on all four includes on every pass, after their items are set.
        executeBindingsOn(this.includeFirst);
        executeBindingsOn(this.includeSecond);
        executeBindingsOn(this.includeThird);
        executeBindingsOn(this.includeFourth);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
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
            this.mDirtyFlags = 64;
        }
        this.includeFirst.invalidateAll();
        this.includeSecond.invalidateAll();
        this.includeThird.invalidateAll();
        this.includeFourth.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeFirst((ChallengeItemBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeSecond((ChallengeItemBinding) obj, i2);
        }
        if (i == 2) {
            return onChangeThird((ChallengeItemBinding) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeFourth((ChallengeItemBinding) obj, i2);
    }

    private boolean onChangeFirst(ChallengeItemBinding challengeItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecond(ChallengeItemBinding challengeItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeThird(ChallengeItemBinding challengeItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFourth(ChallengeItemBinding challengeItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeFirst.setLifecycleOwner(lifecycleOwner);
        this.includeSecond.setLifecycleOwner(lifecycleOwner);
        this.includeThird.setLifecycleOwner(lifecycleOwner);
        this.includeFourth.setLifecycleOwner(lifecycleOwner);
    }
}
