package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.participant.ParticipantInfo;

/**
 * Views of one participant card. Subclasses bind them from item when setItem is called.
 */
public abstract class ChallengeCardBinding extends ViewDataBinding {
    public ParticipantInfo item;

    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvUnit;
    public final ConstraintLayout clContainer;
    public final TextView tvSubtitle;

    public static final int layoutId = 0;


    public ChallengeCardBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout cl, TextView t1, TextView t2, TextView t3, TextView txtStepsLabel, TextView t4) {
        super(obj, view, i);
        ivIcon = imageView;
        tvTitle = t1;
        tvValue = t2;
        tvUnit = t3;
        clContainer = cl;
        tvSubtitle = t4;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(ParticipantInfo participantInfo);
}
