/*
 * Click handler that dismisses the bottom sheet and then starts ChallengesActivity from the
 * owner's context. The dialog and owner are captured at construction and read on each click.
 */
package app.challenge.action;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;




public final class OpenChallengesListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final InviteSnackbarAction owner;

    public OpenChallengesListener(BottomSheetDialog dialog,
                                  InviteSnackbarAction owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;

        InviteSnackbarAction owner = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        dialog.dismiss();
        Context context = owner.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // A fresh Intent is built on every click; it carries no extras or flags, only the target
        // activity class.
        context.startActivity(new Intent(context, ChallengesActivity.class));
    }
}
