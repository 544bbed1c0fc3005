/*
 * Final error handler of the global-challenge join. It ignores the throwable and shows the fixed
 * join_global_challenge_failed message, since the error itself already went through showError.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

import com.obrorex.stepchallenge.R;

public final class JoinGlobalChallengeErrorConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    BaseExtensionsKt.showMessage(viewModel, R.string.join_global_challenge_failed);
  }

  public JoinGlobalChallengeErrorConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
