/*
 * Joins the emitted ParticipantChallenge and wires the outcome into the view model. On success it
 * posts false to challengeJoinedLiveData. On failure the error is reported twice, once through
 * showError and once as a fixed message.
 */
package app.challenge.overview.ui;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.challenges.model.ParticipantChallenge;

public final class JoinGlobalChallengeConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object value) {
    ParticipantChallenge leaderboard = (ParticipantChallenge) value;
    Completable completable = viewModel.challengeModel.joinChallenge(leaderboard);
    HideGlobalChallengeButtonAction onComplete = new HideGlobalChallengeButtonAction(viewModel);
    Completable joinWithHandlers = completable.doOnComplete(onComplete)
            .doOnError(new GlobalChallengeErrorConsumer(viewModel));
    JoinGlobalChallengeFinallyAction onFinally = new JoinGlobalChallengeFinallyAction(viewModel);
    // doFinally clears loadingLiveData after completion, error or disposal.
    Disposable disposable = joinWithHandlers.doFinally(onFinally)
            .subscribe(EmptyCompletableAction.instance, new JoinGlobalChallengeErrorConsumer(viewModel));
    // Kept in the view model so the join can be disposed along with its other subscriptions.
    viewModel.addDisposable(disposable);
  }

  public JoinGlobalChallengeConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
