package app.challenge.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

import d.b.c.r;

import e.c.a.c.h.d_2;

import h.l.b.j_2;

/**
 * Click handler that closes the dialog and opens the challenges overview.
 */
public final class OpenChallengesListener implements View.OnClickListener {

    public final d_2 dialog;
    public final InviteSnackbarAction owner;

    public OpenChallengesListener(d_2 dialog,
                                  InviteSnackbarAction owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        r dialog = this.dialog;

        InviteSnackbarAction owner = this.owner;
        j_2.e(dialog, "$dialog");
        j_2.e(owner, "this$0");
        // The dialog is closed before the challenges screen is started from the owner's context.
        dialog.dismiss();
        Context context = owner.context;
        j_2.e(context, "context");
        // No intent flags are set, so the launch behaviour depends on the kind of context the
        // owner holds.
        context.startActivity(new Intent(context, ChallengesActivity.class));
    }
}
