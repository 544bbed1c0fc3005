package app.challenge.overview.ui;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import app.challenge.data.entity.Leaderboard;

/**
 * Joins the given leaderboard. HideGlobalChallengeButtonAction and GlobalChallengeErrorConsumer
 * are attached around the join, and every other callback position gets a no-op placeholder.
 */
public final class JoinGlobalChallengeConsumer implements Consumer {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void accept(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Leaderboard leaderboard = (Leaderboard) t;
    Completable completable = this$0.challengeModel.joinChallenge(leaderboard);
    HideGlobalChallengeButtonAction onComplete = new HideGlobalChallengeButtonAction(this$0);
    Consumer<Object> emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    Completable completable1 = completable.c(emptyConsumer, emptyConsumer, onComplete, emptyAction, emptyAction, emptyAction)
            .c(emptyConsumer, new GlobalChallengeErrorConsumer(this$0), emptyAction, emptyAction, emptyAction, emptyAction);
    JoinGlobalChallengeFinallyAction onFinally = new JoinGlobalChallengeFinallyAction(this$0);
    // JoinGlobalChallengeFinallyAction clears the progress flag, and
    // JoinGlobalChallengeErrorConsumer shows the join-failed message. The result is tracked with
    // addDisposable.
    Disposable disposable = new f.c.u.e.a.c_2(completable1, onFinally)
            .d(EmptyCompletableAction.instance, new JoinGlobalChallengeErrorConsumer(this$0));
    this$0.addDisposable(disposable);
  }

  public JoinGlobalChallengeConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
