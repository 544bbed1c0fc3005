package app.challenge.overview.ui;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

public final class RefreshStateObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object t) {
    ChallengesActivity this$0 = activity;
    Boolean loading = (Boolean) t;
    // Acts only while the swipe layout's t field is set, and then clears the refreshing state when
    // the value is true.
    if (this$0.getBinding().tabsInclude.swipeRefresh.isRefreshing()) {
      if (loading)
        this$0.getBinding().tabsInclude.swipeRefresh.setRefreshing(false);
    }
  }

  public RefreshStateObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
