/*
 * Opens a share chooser for each invitation status the observed LiveData emits, building a new
 * ShareChooserAction from the activity and that status every time.
 */
package app.profile;

import androidx.lifecycle.Observer;

import app.challenge.action.ShareChooserAction;
import app.challenge.leaderboard.InvitationStatus;

import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

public final class InviteStatusObserver implements Observer {
    public final ProfileActivity activity;

    public InviteStatusObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        InvitationStatus status = (InvitationStatus) value;
        new ShareChooserAction(this.activity, status).execute();
    }
}
