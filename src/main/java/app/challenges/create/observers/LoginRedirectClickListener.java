/*
 * Dialog button handler that opens the login screen from the stored context and marks the launch
 * with COMING_FROM_CREATION set to true. It does not check which button was pressed.
 */
package app.challenges.create.observers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obrorex.stepchallenge.screens.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, LoginActivity.class);
        // No intent flags are set here, unlike the login launch after account deletion, so the
        // current screens stay on the back stack.
        intent.putExtra("COMING_FROM_CREATION", true);
        context.startActivity(intent);
    }

    public LoginRedirectClickListener(Context context) {
        this.context = context;
    }
}
