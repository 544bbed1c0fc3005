/*
 * Shows a confirmation dialog for each non-null ActionStatus posted through LiveData. A fresh
 * ActionConfirmDialog is built for every emission and gets the status plus the activity as its
 * listener. The dialog's button handlers pass clicks back to that listener, so the activity
 * receives onConfirm or onDismiss. A null status shows nothing.
 */
package app.challenge.leaderboard;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import app.challenge.dialog.ActionConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActionStatusObserver implements Observer {
    public final ChallengeLeaderboardActivity activity;

    @Override
    public final void onChanged(Object value) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActionStatus actionStatus = (ActionStatus) value;
        if (actionStatus != null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter("tag", "tagName");
            Intrinsics.checkNotNullParameter(actionStatus, "actionStatus");
            Intrinsics.checkNotNullParameter(activity, "listener");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Each emission opens its own transaction, and show commits it with the dialog added
            // under the fixed tag "tag".
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "activity.supportFragmentManager.beginTransaction()");
            ActionConfirmDialog dialog = new ActionConfirmDialog();
            Intrinsics.checkNotNullParameter(actionStatus, "actionStatus");
            Intrinsics.checkNotNullParameter(activity, "listener");
            // Both fields must be set before show. The positive and negative button handlers read
            // actionListener and throw an uninitialized-property exception if it is still null.
            dialog.actionStatus = actionStatus;
            dialog.actionListener = activity;
            dialog.show(transaction, "tag");
        }
    }

    public ActionStatusObserver(ChallengeLeaderboardActivity challengeLeaderboardActivity) {
        this.activity = challengeLeaderboardActivity;
    }
}
