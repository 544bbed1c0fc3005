/*
 * Reacts to log-out status changes. LOG_OUT_SUCCESS opens LoginActivity and LOG_OUT_ERROR shows
 * the logout_failed toast, while LOGGING_OUT and any other value do nothing.
 */
package app.challenge.overview.ui;

import androidx.lifecycle.Observer;

import android.content.Intent;

import app.base.BaseExtensionsKt;
import app.challenge.model.status.LoggingOutStatus;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

public final class LogOutStatusObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object value) {
    LoggingOutStatus status = (LoggingOutStatus) value;
    if (status == LoggingOutStatus.LOG_OUT_SUCCESS) {
      // The flag value set below is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, 0x10000000
      // | 0x8000 = 268468224.
      Intent intent = new Intent(activity, LoginActivity.class);
      // new task with a cleared back stack
      intent.setFlags(268468224);
      intent.putExtra("COMING_FROM_CREATION", false);
      // This activity is not finished explicitly; clearing the task removes it from the back
      // stack.
      activity.startActivity(intent);
    } else if (status == LoggingOutStatus.LOG_OUT_ERROR) {
      String message = activity.getString(R.string.logout_failed);
      BaseExtensionsKt.showToast(activity, message);
    }
  }

  public LogOutStatusObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
