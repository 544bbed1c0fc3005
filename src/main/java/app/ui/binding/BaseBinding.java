/*
 * Abstract base for the leaderboard header binding. It keeps the toolbar, the leave and share
 * buttons and three text views that a concrete subclass maps from the layout, plus the activity
 * and the challenge record as bindable variables set through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import ui.participant.ParticipantRecord;

/**
 * Base of the leaderboard header (include_toolbar_challenge_info): challenge name, finish date,
 * share and leave.
 */
public abstract class BaseBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar appToolbar;
    @NonNull
    public final ImageView leaveButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView displayNameView;
    @NonNull
    public final TextView endsOnView;
    @NonNull
    public final TextView userIdView;
    @Bindable
    public ChallengeLeaderboardActivity mActivity;
    @Bindable
    public ParticipantRecord mChallenge;

    /**
     * The two ImageViews and the three TextViews are each passed by position, so swapping two of
     * the same type would compile and bind the wrong view.
     */
    public BaseBinding(Object bindingComponent, View root, int localFieldCount, Toolbar appToolbar,
                       ImageView leaveButton, ImageView shareButton, TextView displayNameView,
                       TextView endsOnView, TextView userIdView) {
        super(bindingComponent, root, localFieldCount);
        this.appToolbar = appToolbar;
        this.leaveButton = leaveButton;
        this.shareButton = shareButton;
        this.displayNameView = displayNameView;
        this.endsOnView = endsOnView;
        this.userIdView = userIdView;
    }

    /**
     * Implementations store the activity for the next rebind; null is allowed.
     */
    public abstract void setActivity(@Nullable ChallengeLeaderboardActivity activity);

    /**
     * Implementations store the challenge record whose fields fill the header texts; null is
     * allowed.
     */
    public abstract void setChallenge(@Nullable ParticipantRecord challenge);
}
