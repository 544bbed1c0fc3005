/*
 * Subscriber callback that casts each emitted value to a raw List and hands it unchanged to
 * setOverviewItems on the overview view model.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChallengesListConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    List items = (List) value;
    viewModel.setOverviewItems(items);
  }

  public ChallengesListConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
