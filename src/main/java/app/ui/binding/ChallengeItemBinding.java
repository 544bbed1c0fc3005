package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.participant.ParticipantInfo;

/**
 * Three text views of one participant row. Subclasses bind them from item when setItem is called.
 */
public abstract class ChallengeItemBinding extends ViewDataBinding {
    public ParticipantInfo item;

    public final ConstraintLayout clRoot;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;


    public ChallengeItemBinding(Object obj, View view, int i, ConstraintLayout cl, TextView first, TextView second, TextView third, View v) {
        super(obj, view, i);
        this.clRoot = cl;
        tvFirst = first;
        tvSecond = second;
        tvThird = third;
    }

    public abstract void setItem(ParticipantInfo participantInfo);


}
