package app.challenge.overview.ui;

import androidx.lifecycle.Observer;

import android.content.Intent;

import app.base.BaseExtensionsKt;
import app.challenge.model.status.LoggingOutStatus;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

/**
 * Success opens LoginActivity with COMING_FROM_CREATION set to false. Error shows the
 * logout_failed toast. LOGGING_OUT and null do nothing.
 */
public final class LogOutStatusObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object t) {
    ChallengesActivity this$0 = activity;
    LoggingOutStatus status = (LoggingOutStatus) t;
    if (status == LoggingOutStatus.LOG_OUT_SUCCESS) {
      Intent intent = new Intent(this$0, LoginActivity.class);
      // new task with a cleared back stack
      intent.setFlags(268468224);
      intent.putExtra("COMING_FROM_CREATION", false);
      this$0.startActivity(intent);
    } else if (status == LoggingOutStatus.LOG_OUT_ERROR) {
      String message = this$0.getString(R.string.logout_failed);
      BaseExtensionsKt.showToast(this$0, message);
    }
  }

  public LogOutStatusObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
