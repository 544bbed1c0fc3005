package app.challenge.overview.ui;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import android.content.DialogInterface;

import app.challenge.overview.AuthModel;
import app.challenge.overview.SignOutModel;
import app.challenge.model.SignOutOnSubscribe;
import app.challenge.model.status.LoggingOutStatus;

/**
 * Starts logout whichever button was pressed. The status goes to LOGGING_OUT, then the
 * step-challenge sign-out for the current user is combined with the auth sign-out into one chain.
 */
public final class LogOutDialogListener implements DialogInterface.OnClickListener {
  public final MainViewModel viewModel;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    MainViewModel this$0 = viewModel;
    this$0.getLoggingOutStatusLiveData().setValue(LoggingOutStatus.LOGGING_OUT);
    String currentUserId = (String) this$0.authModel.userIdSingle().blockingGet();
    SignOutModel signOutModel = this$0.signOutModel;
    Completable signOutFromChallenge = signOutModel.signOut(currentUserId);
    AuthModel authModel = this$0.authModel;
    SignOutOnSubscribe onSubscribe = new SignOutOnSubscribe(authModel);
    Single signOutSingle = Single.create(onSubscribe);
    Completable completable = signOutFromChallenge.andThen(Completable.fromSingle(signOutSingle));
    // On completion every subscription of the view model is disposed. LogOutSuccessAction and
    // LogOutErrorConsumer publish the final status.
    DisposeAllAction onComplete = new DisposeAllAction(this$0);
    Consumer<Object> emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    Disposable disposable = completable.doOnComplete(onComplete)
            .subscribe(new LogOutSuccessAction(this$0), new LogOutErrorConsumer(this$0));
    this$0.addDisposable(disposable);
  }

  public LogOutDialogListener(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
