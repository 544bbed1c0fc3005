/*
 * Abstract binding for a participant row. It keeps the participant being shown and final
 * references to the row's root layout and three text views, all set once in the constructor. A
 * subclass writes the participant into these views when setItem is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.participant.ParticipantInfo;

public abstract class ChallengeItemBinding extends ViewDataBinding {
    public ParticipantInfo item;

    public final ConstraintLayout clRoot;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;


    public ChallengeItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRoot, TextView tvFirst, TextView tvSecond, TextView tvThird, View view) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    public abstract void setItem(ParticipantInfo participantInfo);


}
