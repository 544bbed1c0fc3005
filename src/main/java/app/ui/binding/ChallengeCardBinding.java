/*
 * Abstract binding for a participant card. It holds the participant being shown and final
 * references to the card's icon, title, value, unit, container and subtitle views, which the
 * subclass constructor supplies from the inflated layout. A subclass writes the participant into
 * those views after setItem is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.participant.ParticipantInfo;

public abstract class ChallengeCardBinding extends ViewDataBinding {
    public ParticipantInfo item;

    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvUnit;
    public final ConstraintLayout clContainer;
    public final TextView tvSubtitle;

    public static final int layoutId = 0;


    public ChallengeCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, ConstraintLayout clContainer, TextView tvTitle, TextView tvValue, TextView tvUnit, TextView txtStepsLabel, TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.clContainer = clContainer;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Implementations store the participant, mark it changed and schedule a rebind of the card
     * views.
     */
    public abstract void setItem(ParticipantInfo participantInfo);
}
