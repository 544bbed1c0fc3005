package app.challenge.overview.ui;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import app.challenges.model.ParticipantChallenge;

/**
 * Joins the given leaderboard. HideGlobalChallengeButtonAction and GlobalChallengeErrorConsumer
 * are attached around the join, and every other callback position gets a no-op placeholder.
 */
public final class JoinGlobalChallengeConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    ParticipantChallenge leaderboard = (ParticipantChallenge) t;
    Completable completable = this$0.challengeModel.joinChallenge(leaderboard);
    HideGlobalChallengeButtonAction onComplete = new HideGlobalChallengeButtonAction(this$0);
    Consumer<Object> emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    Completable completable1 = completable.doOnComplete(onComplete)
            .doOnError(new GlobalChallengeErrorConsumer(this$0));
    JoinGlobalChallengeFinallyAction onFinally = new JoinGlobalChallengeFinallyAction(this$0);
    // JoinGlobalChallengeFinallyAction clears the progress flag, and
    // JoinGlobalChallengeErrorConsumer shows the join-failed message. The result is tracked with
    // addDisposable.
    Disposable disposable = completable1.doFinally(onFinally)
            .subscribe(EmptyCompletableAction.instance, new JoinGlobalChallengeErrorConsumer(this$0));
    this$0.addDisposable(disposable);
  }

  public JoinGlobalChallengeConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
