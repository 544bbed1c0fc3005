/*
 * Runs log-out when the dialog is confirmed. It marks the status LOGGING_OUT, runs
 * signOutModel.signOut for the current user id and then the SignOutOnSubscribe single on
 * authModel. It reports success or failure through the status LiveData.
 */
package app.challenge.overview.ui;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;

import app.challenge.overview.AuthModel;
import app.challenge.overview.SignOutModel;
import app.challenge.model.SignOutOnSubscribe;
import app.challenge.model.status.LoggingOutStatus;

public final class LogOutDialogListener implements DialogInterface.OnClickListener {
  public final MainViewModel viewModel;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // setValue, not postValue, so the status changes at once on the calling thread, before any
    // work starts.
    viewModel.getLoggingOutStatusLiveData().setValue(LoggingOutStatus.LOGGING_OUT);
    // Blocks the calling thread until the user id arrives, and an error there escapes onClick.
    String currentUserId = (String) viewModel.authModel.userIdSingle().blockingGet();
    SignOutModel signOutModel = viewModel.signOutModel;
    Completable signOutFromChallenge = signOutModel.signOut(currentUserId);
    AuthModel authModel = viewModel.authModel;
    SignOutOnSubscribe onSubscribe = new SignOutOnSubscribe(authModel);
    Single signOutSingle = Single.create(onSubscribe);
    // andThen subscribes the auth step only after signOut completes, and fromSingle discards the
    // single's value.
    Completable completable = signOutFromChallenge.andThen(Completable.fromSingle(signOutSingle));
    DisposeAllAction onComplete = new DisposeAllAction(viewModel);
    Disposable disposable = completable.doOnComplete(onComplete)
            .subscribe(new LogOutSuccessAction(viewModel), new LogOutErrorConsumer(viewModel));
    viewModel.addDisposable(disposable);
  }

  public LogOutDialogListener(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
