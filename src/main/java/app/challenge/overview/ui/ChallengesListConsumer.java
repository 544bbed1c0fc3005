package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes the received list straight to setOverviewItems, without copying or filtering it.
 */
public final class ChallengesListConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object t) {
    List it = (List) t;
    viewModel.setOverviewItems(it);
  }

  public ChallengesListConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
