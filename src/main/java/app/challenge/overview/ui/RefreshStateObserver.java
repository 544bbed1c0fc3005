/*
 * Watches a Boolean loading flag and stops the swipe-to-refresh spinner. It does so only while the
 * spinner is showing and the received value is true, and any other combination leaves the spinner
 * as it is.
 */
package app.challenge.overview.ui;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

public final class RefreshStateObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object t) {
    Boolean loading = (Boolean) t;
    if (activity.getBinding().tabsInclude.swipeRefresh.isRefreshing()) {
      if (loading)
        activity.getBinding().tabsInclude.swipeRefresh.setRefreshing(false);
    }
  }

  public RefreshStateObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
