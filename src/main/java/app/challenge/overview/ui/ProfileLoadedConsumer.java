package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.challenges.model.UserProfile;
import app.challenge.overview.GoogleFitModel;

/**
 * Publishes the profile first, then passes the same profile to
 * GoogleFitModel.updateLastSharedUpdate.
 */
public final class ProfileLoadedConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object t) {
    MainViewModel this$0 = viewModel;
    UserProfile profile = (UserProfile) t;
    this$0.getProfileLiveData().postValue(profile);
    GoogleFitModel fitModel = this$0.googleFitModel;
    fitModel.updateLastSharedUpdate(profile);
  }

  public ProfileLoadedConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
