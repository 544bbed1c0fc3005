package app.challenge.overview.ui;

import app.challenge.data.entity.Leaderboard;

/**
 * Joins the given leaderboard. HideGlobalChallengeButtonAction and GlobalChallengeErrorConsumer
 * are attached around the join, and every other callback position gets a no-op placeholder.
 */
public final class JoinGlobalChallengeConsumer implements f.c.t.b {
  public final ChallengeOverviewViewModel viewModel;

  @Override
  public final void d(Object t) {
    ChallengeOverviewViewModel this$0 = viewModel;
    Leaderboard leaderboard = (Leaderboard) t;
    f.c.a completable = this$0.challengeModel.joinChallenge(leaderboard);
    HideGlobalChallengeButtonAction onComplete = new HideGlobalChallengeButtonAction(this$0);
    f.c.t.b<Object> emptyConsumer = f.c.u.b.a.c;
    f.c.t.a emptyAction = f.c.u.b.a.b;
    f.c.a completable1 = completable.c(emptyConsumer, emptyConsumer, onComplete, emptyAction, emptyAction, emptyAction)
            .c(emptyConsumer, new GlobalChallengeErrorConsumer(this$0), emptyAction, emptyAction, emptyAction, emptyAction);
    JoinGlobalChallengeFinallyAction onFinally = new JoinGlobalChallengeFinallyAction(this$0);
    // JoinGlobalChallengeFinallyAction clears the progress flag, and
    // JoinGlobalChallengeErrorConsumer shows the join-failed message. The result is tracked with
    // addDisposable.
    f.c.s.b disposable = new f.c.u.e.a.c_2(completable1, onFinally)
            .d(EmptyCompletableAction.instance, new JoinGlobalChallengeErrorConsumer(this$0));
    this$0.addDisposable(disposable);
  }

  public JoinGlobalChallengeConsumer(ChallengeOverviewViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
