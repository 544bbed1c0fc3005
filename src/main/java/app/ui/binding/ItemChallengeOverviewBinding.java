/*
 * Abstract binding base for one challenge overview card. It keeps a label, a value, two root
 * layouts and four included participant-row bindings, and two public fields for the selection
 * listener and the challenge details. Subclasses implement setListener and setViewModel.
 * getListener and getViewModel here only read those two fields back, so they return whatever was
 * last assigned to them. The static inflate builds a card from item_challenge_overview through the
 * data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.challenge.model.ChallengeDetails;
import app.challenge.ChallengeSelectionListener;

import com.obrorex.stepchallenge.R;

/**
 * Overview card holding four included participant rows. Each row is its own ChallengeItemBinding
 * with its own item.
 */
public abstract class ItemChallengeOverviewBinding extends ViewDataBinding {
    /**
     * Public and not final, so both fields start null and any caller may replace them.
     */
    public ChallengeSelectionListener selectionListener;
    public ChallengeDetails challengeDetails;

    /**
     * The four row bindings keep the order in which the constructor received them, first to
     * fourth.
     */
    public final ChallengeItemBinding includeFirst;
    public final ChallengeItemBinding includeSecond;
    public final ChallengeItemBinding includeThird;
    public final ChallengeItemBinding includeFourth;
    public final ConstraintLayout clRoot;

    public final LinearLayout llRoot;
    public final TextView tvLabel;
    public final TextView tvValue;

    public ItemChallengeOverviewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvLabel, TextView tvValue, ConstraintLayout headlineLayout, ConstraintLayout clRoot, ChallengeItemBinding first, ChallengeItemBinding second, ChallengeItemBinding third, ChallengeItemBinding fourth, LinearLayout llRoot, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.clRoot = clRoot;
        this.includeFirst = first;
        this.includeSecond = second;
        this.includeThird = third;
        this.includeFourth = fourth;
        this.llRoot = llRoot;
    }

    /**
     * setViewModel takes a ChallengeDetails, and getViewModel returns the challengeDetails field,
     * so the getter reflects the setter only if the subclass stores the value there.
     */
    public abstract void setListener(ChallengeSelectionListener listener);
    public abstract void setViewModel(ChallengeDetails details);

    /**
     * Returns null until the field is assigned.
     */
    public ChallengeSelectionListener getListener() {
        return selectionListener;
    }

    public ChallengeDetails getViewModel() {
        return challengeDetails;
    }

    /**
     * Inflates item_challenge_overview through the data binding library. The cast holds only if
     * that layout's binding is this class. attachToRoot has the usual LayoutInflater meaning.
     */
    public static ItemChallengeOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return (ItemChallengeOverviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_challenge_overview, parent, attachToRoot, null);
    }
}
