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
public abstract class ChallengeOverviewBinding2 extends ViewDataBinding {
    public ChallengeSelectionListener selectionListener;
    public ChallengeDetails challengeDetails;

    public final ChallengeItemBinding includeFirst;
    public final ChallengeItemBinding includeSecond;
    public final ChallengeItemBinding includeThird;
    public final ChallengeItemBinding includeFourth;
    public final ConstraintLayout clRoot;

    public final LinearLayout llRoot;
    public final TextView tvLabel;
    public final TextView tvValue;

    public ChallengeOverviewBinding2(Object obj, View view, int i, TextView tv1, TextView tv2, ConstraintLayout cl, ConstraintLayout cl2, ChallengeItemBinding first, ChallengeItemBinding second, ChallengeItemBinding third, ChallengeItemBinding fourth, LinearLayout llRoot, View v) {
        super(obj, view, i);
        this.tvLabel = tv1;
        this.tvValue = tv2;
        this.clRoot = cl2;
        this.includeFirst = first;
        this.includeSecond = second;
        this.includeThird = third;
        this.includeFourth = fourth;
        this.llRoot = llRoot;
    }

    public abstract void setProfileModel(ChallengeSelectionListener profileModel);
    public abstract void setViewModel(ChallengeDetails details);

    public ChallengeSelectionListener getProfileModel() {
        return selectionListener;
    }

    public ChallengeDetails getViewModel() {
        return challengeDetails;
    }

    /**
     * Inflates item_challenge_overview through the data binding library. The cast holds only if
     * that layout's binding is this class. attachToRoot has the usual LayoutInflater meaning.
     */
    public static ChallengeOverviewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return (ChallengeOverviewBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_challenge_overview, parent, attachToRoot, null);
    }
}
